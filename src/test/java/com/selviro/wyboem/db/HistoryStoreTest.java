/*
 * Stores history records (Comment) and bound meters (MyTable) through LitePal and reads them back
 * with the same where-conditions the app uses. Records are selected by their from field, and
 * meters are found and renamed by their local slot number. The test also checks that a rename by
 * slot changes only that row.
 */
package com.selviro.wyboem.db;

import android.content.ContentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The history and the bound meters in the database, with the calls and conditions the app uses
 * (MainActivity/CustomActivity save, HistoryDetailActivity "from = ?" and "local = ?", AddEquipmentAdapter save,
 * DataFragment updateAll "local = ?"). The deletes: HistoryTest and DataTabTest.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryStoreTest {

    @Test
    public void recordsAndMetersAreFoundAndRenamedByTheAppsConditions() {
        // The constructor arguments match the getters checked below: name, from, type, the list of
        // points, unit, second and count.
        new Comment("curve", 5, 1, new ArrayList<>(Arrays.asList(1.5f, -2.25f)), "mV", 2, "").save();
        new Comment("other", 0, 1, new ArrayList<>(Arrays.asList(3f)), "V", 1, "").save();
        // A type-0 record has no point list and keeps its reading as text in count.
        new Comment("one", 5, 0, null, "", 0, "1.234V").save();

        // The condition argument is passed as a string, so 5 becomes "5". Only the two records
        // with from = 5 match.
        List<Comment> custom = LitePal.where("from = ?", 5 + "").find(Comment.class);
        assertEquals(2, custom.size());
        // The test relies on the rows coming back in the order they were saved.
        Comment curve = custom.get(0);
        assertEquals("curve", curve.getName());
        assertEquals(1, curve.getType());
        assertEquals(Arrays.asList(1.5f, -2.25f), curve.getNum());
        assertEquals("mV", curve.getUnit());
        assertEquals(2, curve.getSecond());
        Comment one = custom.get(1);
        assertEquals(0, one.getType());
        assertEquals("1.234V", one.getCount());

        // The arguments are mac, local slot and name.
        new MyTable("00:11:22:33:44:01", 0, "万用表1").save();
        new MyTable("00:11:22:33:44:02", 1, "万用表2").save();
        ContentValues values = new ContentValues();
        values.put("name", "Bench");
        LitePal.updateAll(MyTable.class, values, "local = ?", 1 + "");
        MyTable renamed = LitePal.where("local = ?", "1").findFirst(MyTable.class);
        assertEquals("Bench", renamed.getName());
        assertEquals("00:11:22:33:44:02", renamed.getMac());
        // The slot-0 row keeps its name, because the rename matched only local = 1.
        assertEquals("万用表1", LitePal.where("local = ?", "0").findFirst(MyTable.class).getName());
    }
}
