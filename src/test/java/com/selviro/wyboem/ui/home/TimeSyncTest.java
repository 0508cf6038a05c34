/*
 * Checks when a P_66 meter is sent the time-setting frame. The frame must be sent on the first
 * reading after each connection and on each clock-change broadcast, never on later readings, and
 * never to a meter of another model. timeFrames counts the matching frames among a meter's writes.
 * The locale is set to German for the test to check that a reading of 1.5 is still stored as 1.5,
 * and @After restores the US locale.
 */
package com.selviro.wyboem.ui.home;

import android.content.Intent;

import com.selviro.wyboem.AppTest;
import com.selviro.wyboem.ble.BleConstans;

import org.junit.After;
import org.junit.Test;

import java.util.Locale;

import standin.meter.Meter;

import static org.junit.Assert.assertEquals;

/**
 * timeFrames recognises a time frame by its length of 11 and its type byte 0xA0 at index 2.
 */
public class TimeSyncTest extends AppTest {

    /** Time frames (type A0) the meter received. */
    private static int timeFrames(Meter meter) {
        int n = 0;
        for (byte[] f : meter.getWrites()) {
            if (f.length == 11 && f[2] == (byte) 0xA0) n++;
        }
        return n;
    }

    private void readings(Meter... meters) {
        // Each meter sends one 1.5 V reading, then the host runs for 300 ms so the app can react.
        for (Meter m : meters) m.send("1.5", "V");
        host.run(300);
    }

    @Test
    public void p66GetsTimeOnFirstReadingAfterConnectingAndOnClockChange() {
        Locale.setDefault(Locale.GERMANY);   // a phone whose numbers have a decimal comma
        Meter p66 = new Meter(Meter.Model.P_66, "ZY", "00:00:00:00:16:01");
        homeAsVisitor();
        bindMeter(0);
        Meter other = new Meter(Meter.Model.S_5G, "Bluetooth DMM", "00:00:00:00:16:02");
        bindMeter(1);
        readings(p66, other);
        readings(p66, other);
        // Two rounds of readings give only one time frame, because only the first reading after
        // connecting triggers it.
        assertEquals(1, timeFrames(p66));

        host.app().sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        host.run(300);
        assertEquals(2, timeFrames(p66));

        p66.drop();
        // After the drop, the host runs for 4000 ms to let the meter reconnect, so the next
        // reading counts as the first after connecting.
        host.run(4000);
        readings(p66, other);
        assertEquals(3, timeFrames(p66));
        // The S_5G meter never receives anything.
        assertEquals(0, other.getWrites().size());
        assertEquals(1.5f, BleConstans.listOne.get(BleConstans.listOne.size() - 1), 0);
    }

    @After
    public void defaultLocale() {
        // The default locale is process-wide, so without this reset the German locale would carry
        // into other tests.
        Locale.setDefault(Locale.US);
    }
}
