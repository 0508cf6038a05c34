/*
 * Covers leaving an account: a password change from the menu ends at the login screen, where only
 * the new password needs typing, and logging out, by two back presses on home or by the menu's
 * exit, clears the chat user and stops home's worker and speech while keeping the account name for
 * the next login.
 */
package com.selviro.wyboem.ui.menu;

import android.view.KeyEvent;

import com.hyphenate.chat.EMClient;
import com.selviro.wyboem.AppTest;
import com.selviro.wyboem.R;
import com.selviro.wyboem.ui.home.HomeActivity;
import com.selviro.wyboem.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change the password from the menu; log out by pressing back twice on home and from the menu. */
public class PasswordLogoutTest extends AppTest {

    /**
     * The change is refused while the confirmation differs and succeeds once both new fields
     * agree, sending the user back to login.
     */
    @Test
    public void changePasswordFromMenu() {
        homeAsUser("accrevise1", "old111");
        click(R.id.left);
        tap(R.id.reset_pwd);
        type(R.id.old_pwd, "old111");
        type(R.id.pwd, "new111");
        type(R.id.pwd_sure, "new112");
        click(R.id.reset_pwd);
        sawToast(R.string.pwd_not_same);
        type(R.id.pwd_sure, "new111");
        click(R.id.reset_pwd);
        sawToast(R.string.change_success);
        until(() -> host.top() instanceof LoginActivity);

        type(R.id.pwd, "new111");
        tap(R.id.login);
        until(() -> host.top() instanceof HomeActivity);
    }

    @Test
    public void logOutByDoubleBackOnHomeAndFromMenu() {
        HomeActivity home = homeAsUser("acclogout1", "out111");
        // Counts live threads named getCustomData before leaving, so the later wait can see one of
        // them end.
        long data = threads("getCustomData");
        // Two back presses 100 ms apart log out and close every activity.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.run(100);
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        until(() -> host.stack.isEmpty());
        until(() -> threads("getCustomData") == data - 1);   // the Data tab's worker and speech end with home
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
        assertNull(EMClient.getInstance().getCurrentUser());   // after the server logout, the chat logout

        // With no saved session, launching opens login, which still shows the last account name.
        assertTrue(launch() instanceof LoginActivity);
        assertEquals("acclogout1", text(R.id.account));
        type(R.id.pwd, "out111");
        tap(R.id.login);
        until(() -> host.top() instanceof HomeActivity);

        // The menu's exit asks first; sure logs out and returns to login with the account name
        // kept.
        click(R.id.left);
        tap(R.id.exit);
        answer(R.id.sure, null);
        until(() -> host.top() instanceof LoginActivity);
        assertNull(EMClient.getInstance().getCurrentUser());
        assertEquals("acclogout1", text(R.id.account));
    }
}
