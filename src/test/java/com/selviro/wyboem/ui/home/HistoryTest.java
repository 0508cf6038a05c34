package com.selviro.wyboem.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selviro.wyboem.AppTest;
import com.selviro.wyboem.R;
import com.selviro.wyboem.db.Comment;

import org.junit.Test;
import org.litepal.LitePal;

import java.io.File;

import standin.meter.Meter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** History, opened from the manager menu: records of each slot and of the custom formula, a curve full screen, share, delete. */
public class HistoryTest extends AppTest {

    /** The names of the history rows shown. */
    private String rows() {
        RecyclerView list = host.top().findViewById(R.id.recycler_view);
        StringBuilder names = new StringBuilder();
        for (int k = 0; k < list.getChildCount(); k++) {
            names.append(((TextView) list.getChildAt(k).findViewById(R.id.name)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    /** Taps a button of the history row (by its place). */
    private void onRow(int row, int button) {
        ((RecyclerView) host.top().findViewById(R.id.recycler_view)).getChildAt(row).findViewById(button).performClick();
        host.run(500);
    }

    /** The last intent for another app shares the record's file. */
    private File shared(String record) {
        Intent share = sent();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        File file = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(record + ".txt", file.getName());
        assertTrue(file.exists());
        return file;
    }

    @Test
    public void historyKeepsSlotAndFormulaRecordsShowsSharesAndDeletes() {
        Meter meter = new Meter(Meter.Model.QB_5G, "ZY", "00:00:00:00:11:01");
        homeAsVisitor();
        bindMeter(0);
        // On the first slot's meter screen: a curve of 1, 2, 3 V (one point every three readings), one reading.
        click(R.id.table1);
        for (String lcd : new String[]{"1", "2", "3"}) send(meter, 3, lcd, "V", "DC");
        click(R.id.conserve);
        answer(R.id.sure, "curve11");
        host.top().findViewById(R.id.count).performLongClick();
        host.run(500);
        answer(R.id.sure, "one11");
        click(R.id.exit);
        answer(R.id.cancel, null);
        // On the custom screen: a curve of the first meter, saved by a long press on the chart.
        click(R.id.custom);
        choose(R.id.chose_num_y, R.id.second);
        until(() -> points().size() > 0);
        press(R.id.chart);
        answer(R.id.sure, "formula11");
        click(R.id.left);

        choose(R.id.right, R.id.history_record);
        assertTrue(host.top() instanceof HistoryRecordActivity);
        assertEquals("万用表1", text(R.id.one));
        click(R.id.five);
        assertEquals(host.app().getString(R.string.custom), text(R.id.table_name));
        assertEquals("formula11", rows());
        onRow(0, R.id.share);
        shared("formula11");
        back();

        click(R.id.one);
        assertEquals("万用表1", text(R.id.table_name));
        assertEquals("curve11 one11", rows());
        onRow(0, R.id.see_draw);
        assertTrue(host.top() instanceof LookForLargeActivity);
        assertEquals(3, points().size());
        assertEquals("V MAX:3.0 MIN:1.0 AVG:2", text(R.id.chart_v) + " " + text(R.id.max) + " " + text(R.id.min) + " " + text(R.id.avg));
        back();
        onRow(0, R.id.share);
        File file = shared("curve11");
        onRow(0, R.id.delete);
        assertEquals("one11", rows());
        assertNull(LitePal.where("name = ?", "curve11").findFirst(Comment.class));
        assertFalse(file.exists());
    }
}
