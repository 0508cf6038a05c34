package com.selviro.wyboem.ui.home;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.selviro.wyboem.AppTest;
import com.selviro.wyboem.R;
import com.selviro.wyboem.db.Comment;
import com.selviro.wyboem.util.ChartUtil;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.meter.Meter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CustomTest extends AppTest {

    @Test
    public void formulaAcrossMeterAndConstantWithBracketsChartsSavesAndShowsOnDataTab() {
        Meter meter = new Meter(Meter.Model.QB_5G, "ZY", "00:11:22:33:44:21");
        homeAsVisitor();
        bindMeter(0);
        meter.send("2.5", "V", "DC");
        meter.send("2.5", "V", "DC");
        host.run(200);

        // 万用表1 × (常数 − 万用表1) with the constant 4
        Activity custom = click(R.id.custom);
        type(R.id.constant, "4");
        choose(R.id.edit1, R.id.second);
        click(R.id.calculate1);
        click(R.id.multi);
        choose(R.id.edit2, R.id.first);
        click(R.id.calculate2);
        click(R.id.reduce);
        choose(R.id.edit3, R.id.second);
        click(R.id.brackets23);
        click(R.id.result);
        assertEquals("3.75", text(R.id.result_count));

        // its chart, on the Y axis
        choose(R.id.chose_num_y, R.id.first);
        LineChart chart = custom.findViewById(R.id.chart);
        waitFor(() -> points(chart).size() > 0);
        assertEquals(3.75f, points(chart).get(0).getY(), 0);

        // full screen: the curve goes on growing there; double tap comes back
        doubleTap(chart);
        assertTrue(host.top() instanceof CustomChartActivity);
        LineChart large = host.top().findViewById(R.id.chart);
        int before = points(large).size();
        waitFor(() -> points(large).size() > before);
        assertEquals(3.75f, points(large).get(before).getY(), 0);
        doubleTap(large);
        assertSame(custom, host.top());

        // long press saves the curve to history, with its file
        press(chart);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.content)).setText("formula");
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        host.run(500);
        List<Comment> saved = LitePal.findAll(Comment.class);
        assertEquals("formula", saved.get(0).getName());
        assertEquals(3.75f, saved.get(0).getNum().get(0), 0);
        waitFor(() -> new File(ChartUtil.filePaths + "formula.txt").exists());

        // back on the Data tab the custom field follows the readings
        click(R.id.left);
        assertTrue(host.top() instanceof HomeActivity);
        waitFor(() -> text(R.id.custom).equals("3.75"));
        meter.send("3", "V", "DC");
        waitFor(() -> text(R.id.custom).equals("3"));
    }

    private String text(int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    /** Opens the pick list of a field and picks one item. */
    private void choose(int field, int item) {
        click(field);
        shadowOf(host.app()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        host.run(100);
    }

    private static List<Entry> points(LineChart chart) {
        return chart.getLineData().getDataSets().get(0).copyEntries();
    }

    /** The charts' timers tick each second of real time; files and the Data tab's formula are done on other threads. */
    private void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) host.run(100);
        assertTrue(done.getAsBoolean());
    }

    private void doubleTap(View view) {
        long t = SystemClock.uptimeMillis();
        touch(view, t, MotionEvent.ACTION_DOWN);
        touch(view, t + 50, MotionEvent.ACTION_UP);
        touch(view, t + 150, MotionEvent.ACTION_DOWN);
        touch(view, t + 200, MotionEvent.ACTION_UP);
        host.run(500);
    }

    private void press(View view) {
        long t = SystemClock.uptimeMillis();
        touch(view, t, MotionEvent.ACTION_DOWN);
        host.run(1000);
        touch(view, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP);
        host.run(200);
    }

    private void touch(View view, long time, int action) {
        MotionEvent e = MotionEvent.obtain(time, time, action, 100, 100, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }
}
