/*
 * Checks the meter screen against a Meter object bound to the first home slot: readings sent with
 * send(meter, count, ...) must show as value, unit, gauge radius, annunciators and chart points,
 * and each key must write a command frame to the meter. The helpers read views of whichever
 * activity is on top of the host's stack, so every check follows the screen in front, including
 * the full-screen chart and gauge that open on double tap. Saved readings are checked both in
 * LitePal and in the text files the screen's IO thread writes under ChartUtil.filePaths.
 */
package com.selviro.wyboem.ui.main;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.selviro.wyboem.AppTest;
import com.selviro.wyboem.R;
import com.selviro.wyboem.db.Comment;
import com.selviro.wyboem.ui.home.HomeActivity;
import com.selviro.wyboem.util.ChartUtil;
import com.selviro.wyboem.widget.MySeekBar;
import com.selviro.wyboem.widget.SelectorImageView;

import org.junit.Test;
import org.litepal.LitePal;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import standin.meter.Meter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The meter screen, its full-screen chart and gauge, and its low-battery notice. */
public class MeterScreenTest extends AppTest {

    /** Home as visitor, the meter bound to the first slot, its meter screen opened. */
    private Meter openMeterScreen(Meter.Model model, String mac) {
        // Each test passes its own MAC, so no two tests bind the same meter.
        Meter meter = new Meter(model, "ZY", mac);
        homeAsVisitor();
        bindMeter(0);
        assertTrue(click(R.id.table1) instanceof MainActivity);
        return meter;
    }

    private boolean shown(int id) {
        return host.top().findViewById(id).getVisibility() == View.VISIBLE;
    }

    private int image(int id) {
        // Compares by the resource id the drawable was created from, which Robolectric's shadow
        // records, so tests can assert R.drawable ids directly.
        return shadowOf(((ImageView) host.top().findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The screen in front is declared landscape (Robolectric does not turn the screen). */
    private boolean landscape() throws Exception {
        Activity a = host.top();
        // Reads the screenOrientation declared in the manifest for the activity, not the current
        // configuration.
        return a.getPackageManager().getActivityInfo(a.getComponentName(), 0).screenOrientation
                == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    /** The IO thread writes it: waits for it, then reads it. */
    private String read(File file) throws Exception {
        // A missing or empty file has length 0, so this waits until the IO thread has written
        // something before decoding the bytes as UTF-8.
        until(() -> file.length() > 0);
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    @Test
    public void meterScreenFollowsTheMeterAndSendsItsKeys() {
        Meter meter = openMeterScreen(Meter.Model.QB_5G, "00:00:00:00:09:01");
        send(meter, 3, "1.5", "V", "DC", "HOLD", "AUTO", "REL");
        assertEquals("1.5", text(R.id.count));
        assertEquals("V", text(R.id.v));
        assertEquals(15f, ((MySeekBar) host.top().findViewById(R.id.seek_bar)).getRadius(), 0.01f);
        assertEquals(R.drawable.ic_dc, image(R.id.dc));
        assertTrue(shown(R.id.tv_auto) && shown(R.id.tv_rel) && !shown(R.id.tv_peak));
        assertTrue(((SelectorImageView) host.top().findViewById(R.id.hold)).isChecked());
        send(meter, 3, "4.5", "V", "AC", "PEAK");
        assertEquals(R.drawable.ic_ac, image(R.id.dc));
        assertTrue(!shown(R.id.tv_auto) && !shown(R.id.tv_rel) && shown(R.id.tv_peak));
        // One point per three readings (sampling 1 s). MAX/MIN/AVG take the readings the Data tab
        // recorded: it starts the slot's list anew when the first unit shows, so two 1.5 and three 4.5.
        assertEquals(2, points().size());
        // AVG is (1.5 × 2 + 4.5 × 3) / 5 = 16.5 / 5 = 3.3.
        assertEquals("MAX:4.5 MIN:1.5 AVG:3.3", text(R.id.max) + " " + text(R.id.min) + " " + text(R.id.avg));

        int[] keys = {R.id.auto, R.id.temp, R.id.capa, R.id.diode, R.id.ncv, R.id.hz, R.id.current, R.id.hold,
                R.id.max_min, R.id.v_set, R.id.mvhz_set, R.id.p_set};
        // Each code pairs with the key at the same index in keys, so the two arrays must keep the
        // same length and order.
        int[] codes = {0xB8, 0xB6, 0xB0, 0xB1, 0xB2, 0xB3, 0xC9, 0xB4, 0xD1, 0xC4, 0xC6, 0xBE};
        for (int k = 0; k < keys.length; k++) {
            click(keys[k]);
            List<byte[]> writes = meter.getWrites();
            // The frame is the two header bytes, the code, four zero bytes and a 16-bit sum of
            // header and code, high byte first: for 0xB8 the sum is 0xAB + 0xCD + 0xB8 = 0x230,
            // giving 0x02 then 0x30.
            int sum = 0xAB + 0xCD + codes[k];
            assertArrayEquals(new byte[]{(byte) 0xAB, (byte) 0xCD, (byte) codes[k], 0, 0, 0, 0, (byte) (sum >> 8), (byte) sum},
                    writes.get(writes.size() - 1));
        }

        // After the holder key, six readings add no chart point; clearing asks first, so points
        // stay at 2 until the dialog's sure button is pressed.
        click(R.id.holder);
        send(meter, 6, "2.5", "V", "DC");
        assertEquals(2, points().size());
        click(R.id.empty);
        assertEquals(2, points().size());
        answer(R.id.sure, null);
        assertEquals(0, points().size());

        // the gauge takes -60 on the 0 to -600 scale, as the full-screen gauge does
        send(meter, 3, "-60", "V", "DC");
        assertEquals(6f, ((MySeekBar) host.top().findViewById(R.id.seek_bar)).getRadius(), 0.01f);
    }

    /**
     * Saving asks for a name in a dialog: the curve is stored as type 1 with its 2 chart points, a
     * long press on the value stores one reading with its unit, and each also goes to a text file
     * named after it.
     */
    @Test
    public void savesReadingsSharesAScreenshotAndAsksToKeepTheData() throws Exception {
        Meter meter = openMeterScreen(Meter.Model.QB_5G, "00:00:00:00:09:02");
        send(meter, 6, "1.5", "V", "DC");
        click(R.id.conserve);
        answer(R.id.sure, "curve9");
        host.top().findViewById(R.id.count).performLongClick();
        // Gives the long-press dialog time to appear before it is answered.
        host.run(500);
        answer(R.id.sure, "one9");
        Comment curve = LitePal.where("name = ?", "curve9").findFirst(Comment.class);
        assertEquals(1, curve.getType());
        assertEquals(2, curve.getNum().size());
        assertEquals("V", curve.getUnit());
        assertEquals("1.5V", LitePal.where("name = ?", "one9").findFirst(Comment.class).getCount());
        assertEquals("单位为：V\r\n1.5,1.5,1.5,1.5,1.5,", read(new File(ChartUtil.filePaths, "curve9.txt")));
        assertEquals("1.5V", read(new File(ChartUtil.filePaths, "one9.txt")));

        click(R.id.share);
        // The outer intent carries the send intent in EXTRA_INTENT, whose stream must point to a
        // non-empty screenshot file.
        Intent share = sent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertTrue(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);

        // Kept: the next visit shows the readings, with those that came while away.
        click(R.id.exit);
        // Sure keeps the data and returns to home; three 2.5 readings then arrive with no meter
        // screen open.
        answer(R.id.sure, null);
        assertTrue(host.top() instanceof HomeActivity);
        send(meter, 3, "2.5", "V", "DC");
        click(R.id.table1);
        assertEquals(2, points().size());
        // MAX 2.5 shows that the readings which came while away were recorded.
        assertEquals("MAX:2.5 MIN:1.5", text(R.id.max) + " " + text(R.id.min));
        // Not kept, asked by the back key (the screen stays until the answer): the next visit starts
        // empty, and the screen's file thread ended with it.
        long io = threads("IO");
        backKey();
        assertTrue(host.top() instanceof MainActivity);
        answer(R.id.cancel, null);
        until(() -> threads("IO") == io - 1);
        click(R.id.table1);
        assertEquals(0, points().size());
    }

    /**
     * The full-screen chart and gauge keep receiving readings, and the chart's MAX and MIN include
     * the 1.5 sent before it opened; a double tap on each goes back to the meter screen.
     */
    @Test
    public void fullScreenChartAndGaugeFollowTheMeterInLandscape() throws Exception {
        Meter meter = openMeterScreen(Meter.Model.QB_5G, "00:00:00:00:10:01");
        send(meter, 3, "1.5", "V", "DC");
        doubleTap(R.id.chart);
        assertTrue(host.top() instanceof LargeChartActivity);
        assertTrue(landscape());
        send(meter, 6, "4.5", "V", "DC");
        assertEquals(2, points().size());
        assertEquals("V MAX:4.5 MIN:1.5", text(R.id.chart_v) + " " + text(R.id.max) + " " + text(R.id.min));
        doubleTap(R.id.chart);
        assertTrue(host.top() instanceof MainActivity);

        doubleTap(R.id.count);
        assertTrue(host.top() instanceof LargeSeekActivity);
        assertTrue(landscape());
        send(meter, 1, "25.0", "mV", "AC");
        assertEquals("25.0 mV", text(R.id.count) + " " + text(R.id.v));
        assertEquals(R.drawable.ic_ac, image(R.id.dc));
        assertEquals(25f, ((MySeekBar) host.top().findViewById(R.id.seek_bar)).getRadius(), 0.01f);
        // For OL the unit view shows nothing, so the joined text is just OL.
        send(meter, 1, "OL", "mV", "AC");
        assertEquals("OL", text(R.id.count) + text(R.id.v));
        doubleTap(R.id.ll_first_table);
        assertTrue(host.top() instanceof MainActivity);
    }

    /**
     * The P_66 shows MAX and AUTO annunciators; a LOW_BATTERY reading posts one low_power
     * notification, and after cancelAll a second one posts none, so the notice is not repeated on
     * the same screen.
     */
    @Test
    public void p66AnnunciatorsAndTheLowBatteryNoticeOnce() {
        Meter meter = openMeterScreen(Meter.Model.P_66, "00:00:00:00:23:01");
        NotificationManager notices = host.app().getSystemService(NotificationManager.class);
        send(meter, 2, "1.5", "V", "DC", "MAX", "AUTO");
        assertTrue(shown(R.id.tv_max) && !shown(R.id.tv_min) && shown(R.id.tv_auto));
        assertEquals(0, shadowOf(notices).size());
        send(meter, 1, "1.5", "V", "DC", "LOW_BATTERY");
        assertEquals(1, shadowOf(notices).size());
        assertEquals(host.app().getString(R.string.low_power),
                shadowOf(shadowOf(notices).getAllNotifications().get(0)).getContentText());
        notices.cancelAll();
        send(meter, 2, "1.5", "V", "DC", "LOW_BATTERY");
        assertEquals(0, shadowOf(notices).size());
    }
}
