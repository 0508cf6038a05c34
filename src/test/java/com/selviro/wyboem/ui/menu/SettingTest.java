package com.selviro.wyboem.ui.menu;

import android.widget.CheckBox;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.selviro.wyboem.AppTest;
import com.selviro.wyboem.R;
import com.selviro.wyboem.ui.main.MainActivity;

import org.junit.Test;

import java.util.List;

import standin.meter.Meter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The settings, kept, and used by the Data tab's alarm, the charts and the recording. */
public class SettingTest extends AppTest {

    @Test
    public void settingsAreKeptAndDriveAlarmChartIntervalAndRecordingCap() {
        Meter meter = new Meter(Meter.Model.QB_5G, "ZY", "00:11:22:33:44:31");
        homeAsVisitor();
        bindMeter(0);
        click(R.id.left);
        assertTrue(tap(R.id.setting) instanceof SettingActivity);
        click(R.id.setting_open);
        type(R.id.max, "5");
        type(R.id.min, "1");
        type(R.id.minute, "1");
        type(R.id.second, "2");
        back();
        assertTrue(tap(R.id.setting) instanceof SettingActivity);
        assertTrue(((CheckBox) host.top().findViewById(R.id.setting_open)).isChecked());
        assertEquals("5.0 1.0 1 2", text(R.id.max) + " " + text(R.id.min) + " " + text(R.id.minute) + " " + text(R.id.second));
        type(R.id.minute, "99999999999");   // no int: the field keeps its default, the others are saved
        type(R.id.second, "2 ");
        back();
        assertTrue(tap(R.id.setting) instanceof SettingActivity);
        assertEquals("", text(R.id.minute));
        assertEquals("2", text(R.id.second));
        type(R.id.minute, "1");
        back();
        back();

        // the Data tab's alarm: red above max, white within, red below min
        TextView slot = host.top().findViewById(R.id.table1);
        int red = host.app().getResources().getColor(R.color.red);
        send(meter, 1, "6", "V", "DC");
        assertEquals(red, slot.getCurrentTextColor());
        send(meter, 1, "3", "V", "DC");
        assertEquals(host.app().getResources().getColor(R.color.white), slot.getCurrentTextColor());
        send(meter, 1, "0.5", "V", "DC");
        assertEquals(red, slot.getCurrentTextColor());

        // meter screen: a point each 2 s (6 readings), the slot's record capped at 1 minute (180 readings)
        assertTrue(click(R.id.table1) instanceof MainActivity);
        for (int k = 1; k <= 200; k++) {
            meter.send(String.valueOf(k), "V", "DC");
            host.run(10);
        }
        host.run(200);
        List<Entry> points = points();
        assertEquals(31, points.size());
        assertEquals(2f, points.get(1).getX(), 0);
        assertEquals(60f, points.get(30).getX(), 0);
        assertEquals("MAX:181.0", text(R.id.max));
    }
}
