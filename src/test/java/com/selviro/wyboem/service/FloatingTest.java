/*
 * Checks the floating reading window while the app is in the background. After the floating option
 * is turned on and a reading is received, moving the host to the background must start
 * FloatingButtonService. The service puts a Button showing the reading into the window manager and
 * posts a foreground notification with the same text. Returning to the foreground stops the
 * service, hides the button and removes the notification.
 */
package com.selviro.wyboem.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.selviro.wyboem.AppTest;
import com.selviro.wyboem.R;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import standin.meter.Meter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FloatingTest extends AppTest {

    @Test
    public void inTheBackgroundTheReadingFloatsWithItsNotification() {
        Meter meter = new Meter(Meter.Model.QB_5G, "ZY", "00:11:22:33:44:51");
        // The overlay permission is granted so the service is able to add its window.
        ShadowSettings.setCanDrawOverlays(true);
        homeAsVisitor();
        bindMeter(0);
        // Opens the left menu, turns on the floating option and goes back, before any reading
        // arrives.
        click(R.id.left);
        click(R.id.float_open);
        back();
        send(meter, 1, "1.234", "V", "DC");

        host.background(true);
        host.run(200);
        assertTrue(host.services.containsKey(FloatingButtonService.class.getName()));
        // Polls until a text-bearing Button appears, because the service's timer fills the button
        // in real time rather than on the host's simulated clock.
        until(() -> floating() != null); // its timer ticks in real time
        Button button = floating();
        assertEquals("1.234V", button.getText().toString());
        NotificationManager nm = (NotificationManager) host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = shadowOf(nm).getAllNotifications().get(0);
        // The notification must belong to a foreground service, not just be a plain notice.
        assertTrue((notice.flags & Notification.FLAG_FOREGROUND_SERVICE) != 0);
        assertEquals("1.234V", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        host.background(false);
        host.run(200);
        assertTrue(host.services.isEmpty());
        // The button object found while in the background is kept, so it can be checked after the
        // service has stopped.
        assertEquals(View.GONE, button.getVisibility());
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }

    /** The floating button once it shows a reading. */
    private Button floating() {
        // Goes through Robolectric's window-manager shadow to list every view added to the window.
        WindowManager wm = (WindowManager) host.app().getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        for (View v : views) {
            // Returns null until the button shows some text, which lets until() wait for the first
            // reading.
            if (v instanceof Button && ((Button) v).getText().length() > 0) return (Button) v;
        }
        return null;
    }
}
