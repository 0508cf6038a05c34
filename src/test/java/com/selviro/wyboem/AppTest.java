package com.selviro.wyboem;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.selviro.wyboem.constant.Constans;
import com.selviro.wyboem.ui.home.HomeActivity;
import com.selviro.wyboem.ui.login.LoginActivity;
import com.selviro.yscocomodule.util.Md5AES;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import standin.meter.Meter;
import standin.server.Server;
import standin.start.Host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: each starts the app from its launcher, on the stand-in server, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Host host;

    @Before
    public void startHost() {
        Constans.isLogin = false; // each test is a new process: an earlier test's login stays in this JVM
        host = new Host();
    }

    @After
    public void stopHost() {
        for (int i = host.stack.size() - 1; i >= 0; i--) {
            host.stack.get(i).destroy();
        }
        host.server.stop();
    }

    /** Starts the app from its launcher; returns the screen the splash leads to. */
    protected Activity launch() {
        host.launch();
        host.run(500);
        return host.top();
    }

    /** From the launcher, through the login screen's visitor entry, to home. */
    protected HomeActivity homeAsVisitor() {
        launch();
        Activity home = tap(R.id.no_login);
        assertTrue(home instanceof HomeActivity);
        return (HomeActivity) home;
    }

    /** An account on the server, as if registered before; its e-mail is name@mail.test. */
    protected void user(String name, String password) {
        Server.User u = new Server.User();
        u.userName = name;
        u.email = name + "@mail.test";
        u.password = Md5AES.encryption(password);
        host.server.data.users.add(u);
    }

    /** From the launcher, through the login screen (server login, then chat login), to home. */
    protected HomeActivity homeAsUser(String name, String password) {
        user(name, password);
        assertTrue(launch() instanceof LoginActivity);
        type(R.id.account, name);
        type(R.id.pwd, password);
        tap(R.id.login);
        until(() -> host.top() instanceof HomeActivity);
        return (HomeActivity) host.top();
    }

    /** From the Data tab, binds the newest meter in reach to the slot (0-3): its add button, then its row on the scan screen. */
    protected void bindMeter(int slot) {
        click(new int[]{R.id.not_bind1, R.id.not_bind2, R.id.not_bind3, R.id.not_bind4}[slot]);
        host.run(1500);
        RecyclerView rows = host.top().findViewById(R.id.recycler_new_equipment);
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        host.run(1500);
    }

    /** The meter sends the reading n times, the app listening. */
    protected void send(Meter meter, int n, String lcd, String unit, String... marks) {
        for (int k = 0; k < n; k++) {
            assertTrue(meter.send(lcd, unit, marks));
            host.run(100);
        }
    }

    /** Taps a view of the screen in front and lets the app work for a while. */
    protected Activity click(int id) {
        host.top().findViewById(id).performClick();
        host.run(500);
        return host.top();
    }

    /** Waits a second of real time, which the app's fast-click guard (BaseActivity.isFastClick) counts, then taps. */
    protected Activity tap(int id) {
        host.run(10000);
        return click(id);
    }

    /** Opens the menu or pick list of a view and taps one of its entries. */
    protected void choose(int view, int entry) {
        click(view);
        shadowOf(host.app()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        host.run(300);
    }

    /** Taps a button of the dialog in front, after typing the text into its field when there is one. */
    protected void answer(int button, String typed) {
        if (typed != null) ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.content)).setText(typed);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        host.run(500);
    }

    protected void back() {
        host.top().onBackPressed();
        host.run(500);
    }

    /** The phone's back key, pressed and let go; whether the screen in front took the press. */
    protected boolean backKey() {
        Activity top = host.top();
        boolean taken = top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        host.run(500);
        return taken;
    }

    /** How many threads of this name (or, ending in "-", of this prefix) are alive. */
    protected static long threads(String name) {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> name.endsWith("-") ? t.getName().startsWith(name) : t.getName().equals(name)).count();
    }

    protected void type(int id, String text) {
        ((EditText) host.top().findViewById(id)).setText(text);
    }

    protected String text(int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    /** The points of the chart in front. */
    protected List<Entry> points() {
        return ((LineChart) host.top().findViewById(R.id.chart)).getLineData().getDataSets().get(0).copyEntries();
    }

    /** The last intent the app handed to another app. */
    protected Intent sent() {
        return host.external.get(host.external.size() - 1);
    }

    /** Lets the app work until the condition holds (server answers, the chat and timers take real time), a minute at most. */
    protected void until(BooleanSupplier done) {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            host.run(1000);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Waits for a toast with this text to be the latest shown, and forgets the toasts shown. */
    protected void sawToast(int id) {
        String text = host.app().getString(id);
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    protected void doubleTap(int id) {
        View view = host.top().findViewById(id);
        long t = SystemClock.uptimeMillis();
        for (long down = t; down <= t + 100; down += 100) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        }
        host.run(600);
    }

    /** A long press. */
    protected void press(int id) {
        View view = host.top().findViewById(id);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        host.run(1000);
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, 100, 0));
        host.run(200);
    }

    /** A finger drag on the view from one height to another. */
    protected void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 20, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, toY, 0));
        host.run(1500);
    }

    /** The web view in the view's tree. */
    protected static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int c = 0; v instanceof ViewGroup && c < ((ViewGroup) v).getChildCount(); c++) {
            WebView w = webView(((ViewGroup) v).getChildAt(c));
            if (w != null) return w;
        }
        return null;
    }
}
