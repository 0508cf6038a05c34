package com.selviro.wyboem.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.selviro.wyboem.AppTest;
import com.selviro.wyboem.R;
import com.selviro.wyboem.db.Comment;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import standin.meter.Meter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** History (job 11): records of each slot and of the custom formula, a curve full screen, share, delete. */
public class HistoryTest extends AppTest {

    /** Types the name into the save dialog in front and confirms. */
    private void saveAs(String name) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.content)).setText(name);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        host.run(500);
    }

    private String text(int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    private int points() {
        return ((LineChart) host.top().findViewById(R.id.chart)).getLineData().getDataSets().get(0).copyEntries().size();
    }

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
        Intent share = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        File file = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(record + ".txt", file.getName());
        assertTrue(file.exists());
        return file;
    }

    private void menuHistory() {
        click(R.id.right);
        shadowOf(host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.history_record).performClick();
        host.run(500);
        assertTrue(host.top() instanceof HistoryRecordActivity);
    }

    @Test
    public void historyKeepsSlotAndFormulaRecordsShowsSharesAndDeletes() {
        Meter meter = new Meter(Meter.Model.QB_5G, "ZY", "00:00:00:00:11:01");
        homeAsVisitor();
        bindMeter(0);
        // On the first slot's meter screen: a curve of 1, 2, 3 V (one point every three readings), one reading.
        click(R.id.table1);
        for (String lcd : new String[]{"1", "1", "1", "2", "2", "2", "3", "3", "3"}) {
            meter.send(lcd, "V", "DC");
            host.run(100);
        }
        click(R.id.conserve);
        saveAs("curve11");
        host.top().findViewById(R.id.count).performLongClick();
        host.run(500);
        saveAs("one11");
        click(R.id.exit);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        host.run(500);
        // On the custom screen: a curve of the first meter, saved by a long press on the chart.
        click(R.id.custom);
        click(R.id.chose_num_y);
        shadowOf(host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.second).performClick();
        until(() -> points() > 0);
        View chart = host.top().findViewById(R.id.chart);
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        host.run(1000);
        chart.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, 100, 0));
        saveAs("formula11");
        click(R.id.left);

        menuHistory();
        assertEquals("万用表1", text(R.id.one));
        click(R.id.five);
        assertEquals(host.app().getString(R.string.custom), text(R.id.table_name));
        assertEquals("formula11", rows());
        onRow(0, R.id.share);
        shared("formula11");
        host.top().onBackPressed();
        host.run(500);

        click(R.id.one);
        assertEquals("万用表1", text(R.id.table_name));
        assertEquals("curve11 one11", rows());
        onRow(0, R.id.see_draw);
        assertTrue(host.top() instanceof LookForLargeActivity);
        assertEquals(3, points());
        assertEquals("V MAX:3.0 MIN:1.0 AVG:2", text(R.id.chart_v) + " " + text(R.id.max) + " " + text(R.id.min) + " " + text(R.id.avg));
        host.top().onBackPressed();
        host.run(500);
        onRow(0, R.id.share);
        File file = shared("curve11");
        onRow(0, R.id.delete);
        assertEquals("one11", rows());
        assertNull(LitePal.where("name = ?", "curve11").findFirst(Comment.class));
        assertFalse(file.exists());
    }
}
