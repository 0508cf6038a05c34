package com.selviro.wyboem;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.selviro.wyboem.ui.home.HomeActivity;
import com.selviro.wyboem.ui.login.LoginActivity;
import com.selviro.yscocomodule.util.Md5AES;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.server.Server;
import standin.start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Base of the job tests: each starts the app from its launcher, on the stand-in server, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Host host;

    @Before
    public void startHost() {
        host = new Host();
    }

    @After
    public void stopHost() {
        for (int i = host.stack.size() - 1; i >= 0; i--) {
            host.stack.get(i).destroy();
        }
        host.server.stop();
    }

    /** Taps a view of the screen in front and lets the app work for a while. */
    protected Activity click(int id) {
        View view = host.top().findViewById(id);
        view.performClick();
        host.run(500);
        return host.top();
    }

    /** From the launcher, through the login screen's visitor entry, to home. */
    protected HomeActivity homeAsVisitor() {
        host.launch();
        host.run(500);
        Activity home = tap(R.id.no_login);
        assertTrue(home instanceof HomeActivity);
        return (HomeActivity) home;
    }

    /** From the Data tab, binds the newest meter in reach to the slot (0-3): its add button, then its row on the scan screen. */
    protected void bindMeter(int slot) {
        click(new int[]{R.id.not_bind1, R.id.not_bind2, R.id.not_bind3, R.id.not_bind4}[slot]);
        host.run(1500);
        RecyclerView rows = host.top().findViewById(R.id.recycler_new_equipment);
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        host.run(1500);
    }

    /** Waits a second of real time, which the app's fast-click guard (BaseActivity.isFastClick) counts, then taps. */
    protected Activity tap(int id) {
        host.run(10000);
        return click(id);
    }

    /** Lets the app work until the condition holds (server answers and the chat take real time), for a minute at most. */
    protected void until(BooleanSupplier done) {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            host.run(1000);
        }
    }

    /** Waits for a toast with this text, checks it is the latest shown, and forgets the toasts shown. */
    protected void sawToast(int id) {
        String text = host.app().getString(id);
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    protected void type(int id, String text) {
        ((EditText) host.top().findViewById(id)).setText(text);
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
        host.launch();
        host.run(500);
        assertTrue(host.top() instanceof LoginActivity);
        type(R.id.account, name);
        type(R.id.pwd, password);
        tap(R.id.login);
        until(() -> host.top() instanceof HomeActivity);
        assertTrue(host.top() instanceof HomeActivity);
        return (HomeActivity) host.top();
    }
}
