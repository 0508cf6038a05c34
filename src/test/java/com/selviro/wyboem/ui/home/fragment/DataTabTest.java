/*
 * Covers adding a meter from an empty slot and what the Data tab shows. In the add-meter test,
 * leaving the scan screen quickly must keep a scan from starting. A later scan lists only the
 * meters named "ZY" and "Bluetooth DMM", and tapping one saves it as a MyTable row for that slot.
 * The alarm test saves limits of -10 to 10 and checks the slot's text colour, its AC/DC icon and
 * the spoken beeps, including that marker readings never alarm. The last test checks renaming,
 * pull-to-refresh and deleting from the manager menu.
 */
package com.selviro.wyboem.ui.home.fragment;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selviro.blue.BleManage;
import com.selviro.blue.bean.BlueDevice;
import com.selviro.blue.enums.BleScannerState;
import com.selviro.blue.listener.BleScannerListener;
import com.selviro.wyboem.AppTest;
import com.selviro.wyboem.R;
import com.selviro.wyboem.bean.CallSettingBean;
import com.selviro.wyboem.db.MyTable;
import com.selviro.wyboem.sharedpreference.SharePreferenceDevice;
import com.selviro.wyboem.ui.home.HomeActivity;
import com.selviro.wyboem.ui.main.NewEquipmentActivity;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.meter.Meter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a meter, and the Data tab (its history entry: HistoryTest). */
public class DataTabTest extends AppTest {

    @Test
    public void addMeterFromSlotBindsItAndShowsItsReading() {
        Meter zy = new Meter(Meter.Model.S_5G, "ZY", "00:00:00:00:07:01");
        // Two more meters advertise. Only the "Bluetooth DMM" one is expected in the list; the
        // "Other" one is not.
        new Meter(Meter.Model.QB_5G, "Bluetooth DMM", "00:00:00:00:07:02");
        new Meter(Meter.Model.QB_5G, "Other", "00:00:00:00:07:03");
        homeAsVisitor();
        List<BleScannerState> scans = new ArrayList<>();
        // Records every scanner state so the test can check that no START happened.
        BleScannerListener scanner = new BleScannerListener() {
            @Override
            public void scanState(BleScannerState state) {
                scans.add(state);
            }

            @Override
            public void scan(BlueDevice device) {
            }
        };
        BleManage.getInstance().getMyBleScannerDriver().addBleScannerLister(scanner);
        assertTrue(tap(R.id.not_bind2) instanceof NewEquipmentActivity);
        back();   // left within the second: no scan starts after the screen is gone
        host.run(1500);
        BleManage.getInstance().getMyBleScannerDriver().removeBleScannerLister(scanner);
        // Leaving the screen within 1500 ms must not start a scan.
        assertFalse(scans.contains(BleScannerState.START));
        Activity scan = tap(R.id.not_bind2);
        assertTrue(scan instanceof NewEquipmentActivity);
        host.run(1500);
        zy.drop(); // advertises again
        host.run(500);
        RecyclerView list = scan.findViewById(R.id.recycler_new_equipment);
        // Rows are keyed by the name they show, so the test does not depend on their order.
        Map<String, View> rows = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.put(((TextView) row.findViewById(R.id.item_equip_name)).getText().toString(), row);
        }
        // Only two rows: ZY and Bluetooth DMM.
        assertEquals(2, list.getChildCount());
        assertTrue(rows.containsKey("Bluetooth DMM"));

        rows.get("ZY").performClick();
        host.run(1000);
        assertTrue(host.top() instanceof HomeActivity);
        List<MyTable> tables = LitePal.findAll(MyTable.class);
        assertEquals(1, tables.size());
        assertEquals(zy.getAddress(), tables.get(0).getMac());
        // The second slot is stored as local 1 and given the default name 万用表2.
        assertEquals(1, tables.get(0).getLocal());
        assertEquals("万用表2", text(R.id.name2));
        send(zy, 1, "1.234", "V", "DC");
        assertEquals("1.234V", text(R.id.table2));
    }

    private static List<String> beeps() {
        // Uses the spoken-text list of the most recent TextToSpeech instance to count beeps.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    @Test
    public void slotShowsReadingAlarmsOutOfLimitsNotOnMarkersAndReconnects() {
        CallSettingBean alarm = new CallSettingBean();
        alarm.setOpen(true);
        alarm.setMax(10);
        alarm.setMin(-10);
        // The alarm settings are saved before the home screen opens.
        SharePreferenceDevice.saveCallSetting(host.app(), alarm);
        Meter meter = new Meter(Meter.Model.S_5G, "ZY", "00:00:00:00:08:01");
        homeAsVisitor();
        bindMeter(0);
        TextView table = host.top().findViewById(R.id.table1);
        ImageView icon = host.top().findViewById(R.id.top1);
        int white = ContextCompat.getColor(host.app(), R.color.white);

        send(meter, 1, "1.234", "V", "DC");
        assertEquals("1.234V", table.getText().toString());
        assertEquals(white, table.getCurrentTextColor());
        assertEquals(R.drawable.ic_dc, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(0, beeps().size());

        // 12.5 is above the limit of 10, so the text turns red and one beep is spoken.
        send(meter, 1, "12.5", "mA", "AC");
        assertEquals("12.5mA", table.getText().toString());
        assertEquals(ContextCompat.getColor(host.app(), R.color.red), table.getCurrentTextColor());
        assertEquals(R.drawable.ic_ac, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(Arrays.asList("滴"), beeps());

        // OL is 999.999, above the limit, but markers never alarm
        send(meter, 1, "OL", "MΩ");
        // The slot shows the marker text followed by the unit, and the beep count stays at one.
        assertEquals("OLMΩ", table.getText().toString());
        assertEquals(white, table.getCurrentTextColor());
        assertEquals(1, beeps().size());

        meter.drop();
        host.run(100);
        // Right after the drop, the slot shows "?".
        assertEquals("?", table.getText().toString());
        // The host runs for 4000 ms so the meter can reconnect before the next reading.
        host.run(4000);
        send(meter, 1, "2", "V");
        assertEquals("2V", table.getText().toString());
    }

    @Test
    public void managerMenuRenamesAndDeletesAndPullRefreshes() {
        Meter meter = new Meter(Meter.Model.AB_300, "ZY", "00:00:00:00:08:02");
        homeAsVisitor();
        bindMeter(0);
        // Chooses rename from the manager menu, then taps the first slot's name to edit it. The
        // new name is shown and saved in the database.
        choose(R.id.right, R.id.rename);
        click(R.id.edit1);
        answer(R.id.sure, "bench");
        assertEquals("bench", text(R.id.name1));
        assertEquals("bench", LitePal.findAll(MyTable.class).get(0).getName());
        click(R.id.right); // cancel

        // a row bound behind the tab's back shows after a pull
        new MyTable("00:00:00:00:08:03", 1, "万用表2").save();
        // The pull reloads the slots from the database, so the second slot no longer offers
        // binding.
        drag(host.top().findViewById(R.id.refreshLayout), 10, 600);
        assertEquals(View.INVISIBLE, host.top().findViewById(R.id.not_bind2).getVisibility());

        choose(R.id.right, R.id.delete);
        click(R.id.del1);
        answer(R.id.sure, null);
        // Deleting slot 0 leaves only the slot-1 row. The first slot offers binding again, and the
        // meter's notifications are turned off.
        assertEquals(1, LitePal.findAll(MyTable.class).get(0).getLocal());
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.not_bind1).getVisibility());
        assertFalse(meter.isNotifying());
    }
}
