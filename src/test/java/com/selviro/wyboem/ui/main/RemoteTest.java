package com.selviro.wyboem.ui.main;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.selviro.wyboem.AppTest;
import com.selviro.wyboem.R;
import com.selviro.wyboem.ui.home.HomeActivity;
import com.selviro.wyboem.util.MyEMCallback;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import standin.meter.Meter;

import static org.junit.Assert.assertEquals;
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
        sawToast(R.string.he_refuse);
        request();
        answer(R.id.bt_center, null);
        assertEquals("cancel", last());
        request();
        say("accept");
        sawToast(R.string.he_accept);
        meter.send("1.234", "V", "DC");
        host.run(300);
        String reading = last();
        assertTrue(reading.startsWith("da"));
        click(R.id.remote);
        answer(R.id.sure, null);
        assertEquals("disconnect", last());
        sawToast(R.string.disconnect_distance);

        // the other way: remote_b asks the app's user to watch; his reading shows on the remote screen
        click(R.id.exit);
        answer(R.id.cancel, null);
        assertTrue(click(R.id.no_device) instanceof MainWithoutBleActivity);
        say("idremote_b");
        answer(R.id.sure, null);
        assertEquals("accept", last());
        say(reading);
        assertEquals("1.234", text(R.id.count));
        assertEquals("V", text(R.id.v));
        say("disconnect");
        sawToast(R.string.other_disconnect);
        backKey();
        assertTrue(host.top() instanceof MainWithoutBleActivity);
        answer(R.id.sure, null);
        assertTrue(host.top() instanceof HomeActivity);
    }

    /** The remote button, then remote_b's id in the request dialog. */
    private void request() {
        click(R.id.remote);
        answer(R.id.sure, "remote_b");
    }

    /** remote_b sends a text to the app's user. */
    private void say(String text) {
        peer.chatManager().sendMessage(EMMessage.createTxtSendMessage(text, "remote_a"));
        host.run(300);
    }

    private String last() {
        return heard.get(heard.size() - 1);
    }
}
