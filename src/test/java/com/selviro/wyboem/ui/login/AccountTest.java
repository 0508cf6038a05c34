/*
 * Exercises the account screens end to end: each test drives views by id through the host from
 * AppTest and checks the activity on top of the host's stack, the toasts shown, the chat client's
 * current user and the records kept by the host's server. Tests that need an existing account
 * create it with user(...) before launch(), while homeAsUser and homeAsVisitor bring the app to
 * its home screen. Asynchronous steps are awaited with until(...) or host.run(ms), so each
 * assertion sees the state after the app's callbacks have run.
 */
package com.selviro.wyboem.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.selviro.wyboem.AppTest;
import com.selviro.wyboem.R;
import com.selviro.wyboem.ui.home.HomeActivity;
import com.selviro.wyboem.ui.main.MainWithoutBleActivity;
import com.selviro.wyboem.util.MyEMCallback;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Start, log in, visitor (remote viewing then asks to register), register, forgot password. */
public class AccountTest extends AppTest {

    /**
     * Shows the session outliving the app: once every activity is finished the chat client reports
     * no user, yet a fresh launch lands on home with the chat user back.
     */
    @Test
    public void startOpensLoginOrWithSavedSessionHome() {
        homeAsUser("accstart1", "start1");   // no saved session: the splash opened the login screen
        // Walks the stack from the top down, finishing each activity in turn so none is left open.
        for (int i = host.stack.size() - 1; i >= 0; i--) {
            host.stack.get(i).get().finish();   // the app is closed; its session stays saved
        }
        // The wait lets the finished activities be torn down before the chat user is checked.
        host.run(500);
        assertNull(EMClient.getInstance().getCurrentUser());

        host.launch();
        until(() -> host.top() instanceof HomeActivity);
        assertEquals("accstart1", EMClient.getInstance().getCurrentUser());
    }

    /**
     * Validation runs in a fixed order, one toast per tap: empty account, then empty password,
     * then a wrong password, which leaves the login screen in front.
     */
    @Test
    public void logInRefusesEmptyFieldsAndWrongPasswordThenLogsInToChat() {
        user("acclogin1", "login1");
        launch();
        tap(R.id.login);
        sawToast(R.string.account_not_null);
        type(R.id.account, "acclogin1");
        tap(R.id.login);
        sawToast(R.string.password_not_null);
        type(R.id.pwd, "login2");
        tap(R.id.login);
        sawToast(R.string.return_pswd_error_error);
        assertTrue(host.top() instanceof LoginActivity);

        type(R.id.pwd, "login1");
        tap(R.id.login);
        until(() -> host.top() instanceof HomeActivity);
        assertEquals("acclogin1", EMClient.getInstance().getCurrentUser());

        // the account logs in to chat on another phone: told so, this one goes back to the login screen alone
        String chatPassword = host.server.data.users.get(host.server.data.users.size() - 1).chatPassword;
        // A second EMClient logs in as acclogin1, which the app's own client receives as a login
        // from another phone.
        new EMClient().login("acclogin1", chatPassword, new MyEMCallback() {
            @Override
            public void onSuccess() {
            }
        });
        host.run(500);
        // Dismissing the notice with its centre button must leave only the login screen on the
        // stack, with home gone.
        answer(R.id.bt_center, null);
        assertEquals(1, host.stack.size());
        assertTrue(host.top() instanceof LoginActivity);
    }

    /**
     * A visitor may open the meter screen without a device, but remote viewing asks to register
     * first; confirming opens registration and closes the dialog.
     */
    @Test
    public void visitorEntersHomeAndRemoteViewingOffersRegistration() {
        homeAsVisitor();
        assertTrue(click(R.id.no_device) instanceof MainWithoutBleActivity);
        click(R.id.remote);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(host.app().getString(R.string.vivitor_need_login), ((TextView) offer.findViewById(R.id.content)).getText().toString());
        answer(R.id.sure, null);
        assertTrue(host.top() instanceof RegisterActivity);
        assertFalse(offer.isShowing());
    }

    @Test
    public void registerSendsCodeChecksFieldsAndPrefillsLogin() {
        launch();
        tap(R.id.register);
        type(R.id.account, "accreg1");
        type(R.id.et_email, "accreg1@mail.test");
        Button send = click(R.id.send_ver).findViewById(R.id.send_ver);
        // The send button stops being clickable while its countdown runs, and meanwhile its label
        // reads a seconds count from 1 to 6 followed by the after_send text.
        until(() -> !send.isClickable());
        assertTrue(send.getText().toString().matches("[1-6]s" + host.app().getString(R.string.after_send)));
        // After 6000 ms the countdown is over, so the label is back to send_ver and the button
        // takes clicks again.
        host.run(6000);
        assertEquals(host.app().getString(R.string.send_ver), send.getText().toString());
        assertTrue(send.isClickable());

        // The checks come in this order: missing code, passwords that differ, agreement not
        // accepted, then account length, shown by the four-letter acc1 being refused once all else
        // is valid.
        click(R.id.register);
        sawToast(R.string.ver_not_null);
        type(R.id.et_verification, host.server.lastCode("accreg1@mail.test"));
        type(R.id.pwd, "reg111");
        type(R.id.pwd_sure, "reg112");
        click(R.id.register);
        sawToast(R.string.pwd_not_same);
        type(R.id.pwd_sure, "reg111");
        click(R.id.register);
        sawToast(R.string.agree_first);

        click(R.id.agreement);
        click(R.id.agree);
        // Accepting on the agreement screen returns to registration with the box already ticked.
        Activity register = click(R.id.commit);
        assertTrue(((CheckBox) register.findViewById(R.id.agree)).isChecked());
        type(R.id.account, "acc1");
        click(R.id.register);
        sawToast(R.string.right_username_lenght);
        type(R.id.account, "accreg1");
        click(R.id.register);
        sawToast(R.string.register_success);
        until(() -> host.top() instanceof LoginActivity);
        assertEquals("accreg1", text(R.id.account));
        assertEquals("reg111", text(R.id.pwd));

        // A second registration reusing accreg1 with another address is refused by the server as
        // existing, and registration stays on top.
        tap(R.id.register);
        type(R.id.account, "accreg1");
        type(R.id.et_email, "accreg2@mail.test");
        type(R.id.et_verification, "123456");
        type(R.id.pwd, "reg111");
        type(R.id.pwd_sure, "reg111");
        click(R.id.agree);
        click(R.id.register);
        sawToast(R.string.return_exist_text);
        assertTrue(host.top() instanceof RegisterActivity);
    }

    @Test
    public void forgotPasswordResetsItOnTheServer() {
        user("accforgot1", "old111");
        launch();
        tap(R.id.forget_pwd);
        type(R.id.et_email, "accforgot1@mail.test");
        click(R.id.send_ver);
        // The code exists on the server only once the send request is handled, so the test waits
        // for it before typing it.
        until(() -> host.server.lastCode("accforgot1@mail.test") != null);
        type(R.id.et_verification, host.server.lastCode("accforgot1@mail.test"));
        type(R.id.pwd, "new111");
        type(R.id.pwd_sure, "new112");
        click(R.id.reset);
        sawToast(R.string.pwd_not_same);
        type(R.id.pwd_sure, "new111");
        click(R.id.reset);
        sawToast(R.string.change_success);
        until(() -> host.top() instanceof LoginActivity);
        assertEquals("accforgot1@mail.test", text(R.id.account));
        assertEquals("new111", text(R.id.pwd));
        tap(R.id.login);
        until(() -> host.top() instanceof HomeActivity);
    }
}
