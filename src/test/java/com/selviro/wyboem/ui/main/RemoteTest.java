package com.selviro.wyboem.ui.main;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.selviro.wyboem.AppTest;
import com.selviro.wyboem.R;
import com.selviro.wyboem.constant.Constans;
import com.selviro.wyboem.ui.login.RegisterActivity;
import com.selviro.wyboem.util.MyEMCallback;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.meter.Meter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RemoteTest extends AppTest {
    /** The other user, on a second chat client in this process; what it hears, oldest first. */
    private final EMClient peer = new EMClient();
    private final List<String> heard = new ArrayList<>();

    @Test
    public void requestRefusedCancelledAcceptedThenReadingsGoBothWaysUntilDisconnect() {
        Meter meter = new Meter(Meter.Model.QB_5G, "ZY", "00:11:22:33:44:41");
        homeAsUser("remote_a", "pass_a");
        peer.chatManager().addMessageListener(messages -> {
            for (EMMessage m : messages) heard.add(((EMTextMessageBody) m.getBody()).getMessage());
        });
        peer.login("remote_b", "pass_b", new MyEMCallback() {
            @Override
            public void onSuccess() {
            }
        });
        bindMeter(0);
        assertTrue(click(R.id.table1) instanceof MainActivity);

        // the app's user asks remote_b to watch his meter: refused, then cancelled, then accepted
        request();
        assertEquals("idremote_a", last());
        say("refuse");
        toast(R.string.he_refuse);
        request();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_center).performClick();
        host.run(300);
        assertEquals("cancel", last());
        request();
        say("accept");
        toast(R.string.he_accept);
        meter.send("1.234", "V", "DC");
        host.run(300);
        String reading = last();
        assertTrue(reading.startsWith("da"));
        click(R.id.remote);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        host.run(300);
        assertEquals("disconnect", last());
        toast(R.string.disconnect_distance);

        // the other way: remote_b asks the app's user to watch; his reading shows on the remote screen
        click(R.id.exit);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        host.run(500);
        assertTrue(click(R.id.no_device) instanceof MainWithoutBleActivity);
        say("idremote_b");
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        host.run(300);
        assertEquals("accept", last());
        say(reading);
        assertEquals("1.234", ((TextView) host.top().findViewById(R.id.count)).getText().toString());
        assertEquals("V", ((TextView) host.top().findViewById(R.id.v)).getText().toString());
        say("disconnect");
        toast(R.string.other_disconnect);
    }

    @Test
    public void visitorIsOfferedRegistration() {
        Constans.isLogin = false; // a new process: an earlier test's login stays in this JVM
        homeAsVisitor();
        assertTrue(click(R.id.no_device) instanceof MainWithoutBleActivity);
        click(R.id.remote);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(host.app().getString(R.string.vivitor_need_login), ((TextView) offer.findViewById(R.id.content)).getText().toString());
        offer.findViewById(R.id.sure).performClick();
        host.run(500);
        assertTrue(host.top() instanceof RegisterActivity);
        assertFalse(offer.isShowing());
    }

    /** The remote button, then remote_b's id in the request dialog. */
    private void request() {
        click(R.id.remote);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.content)).setText("remote_b");
        dialog.findViewById(R.id.sure).performClick();
        host.run(300);
    }

    /** remote_b sends a text to the app's user. */
    private void say(String text) {
        peer.chatManager().sendMessage(EMMessage.createTxtSendMessage(text, "remote_a"));
        host.run(300);
    }

    private String last() {
        return heard.get(heard.size() - 1);
    }

    private void toast(int id) {
        assertEquals(host.app().getString(id), ShadowToast.getTextOfLatestToast());
    }
}
