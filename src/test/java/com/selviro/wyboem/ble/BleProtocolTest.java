/*
 * Checks how meter reading frames are decoded and handed out. Each test builds a plain frame with
 * IssuedUtil.getSendByte, encodes it with EncryptionUtil.enc_code and passes it to
 * NotifyOrWriteUtil.notify, then inspects what the registered DataListenter received. The readings
 * list is shared state: the listener appends to it, and receive clears it first and requires
 * exactly one new entry. The listener is registered in @Before and removed in @After, so every
 * test starts with it in place. The model, value, text, unit, prefix, tag and extra-flag mappings,
 * the rejection of bad frames, delivery on the main looper and the layout of the time-setting
 * frame are each checked separately.
 */
package com.selviro.wyboem.ble;

import android.os.Looper;

import com.selviro.wyboem.ble.Util.BleComputeUtil;
import com.selviro.wyboem.ble.Util.DataListenter;
import com.selviro.wyboem.ble.Util.DataListenterUtil;
import com.selviro.wyboem.myenum.DeviceType;
import com.selviro.wyboem.util.EncryptionUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 读数帧（布局见 BleComputeUtil）如表和远程送来的那样 enc_code 后经 NotifyOrWriteUtil.notify 解出的读数；校时帧。
 * 按键帧见 MeterScreenTest，远程转发见 RemoteTest。
 */
@RunWith(RobolectricTestRunner.class)
public class BleProtocolTest {
    /**
     * Sent as the source address of every frame; valueAndTextForEachModel checks that it comes
     * back unchanged in Reading.mac.
     */
    private static final String MAC = "00:11:22:33:44:55";

    /** 收到的一次读数 */
    static class Reading {
        DeviceType type;
        String mac;
        double value;
        String text;
        /**
         * Passed as-is to the BleComputeUtil unit, prefix and tag lookups in unitsPrefixesAndTags.
         */
        boolean[] flags;
        boolean[] extra;
        /**
         * Recorded so readingsAreHandedOutOnTheMainLooper can check which thread delivered the
         * reading.
         */
        Thread thread;
    }

    /**
     * Filled only by the listener; receive and the tests that call notify directly clear it before
     * sending.
     */
    private final List<Reading> readings = new ArrayList<>();
    /**
     * The frame argument is ignored; only the decoded fields are kept.
     */
    private final DataListenter listener = (type, mac, value, text, flags, frame, extra) -> {
        Reading r = new Reading();
        r.type = type;
        r.mac = mac;
        r.value = value;
        r.text = text;
        r.flags = flags;
        r.extra = extra;
        r.thread = Thread.currentThread();
        readings.add(r);
    };

    @Before
    public void listen() {
        DataListenterUtil.addListenters(listener);
        // receive asserts exactly one reading per frame, so a second registration of the same
        // listener must not cause double delivery.
        DataListenterUtil.addListenters(listener); // 登记两次也只收一次
    }

    @After
    public void unlisten() {
        // Without this removal, the listener would stay in DataListenterUtil's static registry
        // after the test ends.
        DataListenterUtil.removelisteners(listener);
    }

    /** 明文帧：型号、LCD 数字、小数位、标记、标志字、附加标志 */
    private static byte[] frame(int type, int count, int decimals, int mark, int word, int extra) {
        // The 11 payload bytes are: the count as four big-endian bytes, the decimals, the mark,
        // the flag word as four big-endian bytes, and the extra byte. For example, a count of 1234
        // gives 00 00 04 D2, and -50 gives FF FF FF CE.
        return IssuedUtil.getSendByte((byte) type, new byte[]{
                (byte) (count >> 24), (byte) (count >> 16), (byte) (count >> 8), (byte) count,
                (byte) decimals, (byte) mark,
                (byte) (word >> 24), (byte) (word >> 16), (byte) (word >> 8), (byte) word, (byte) extra});
    }

    /**
     * Called on the test thread, the reading must arrive before notify returns, because the size
     * is checked right after the call.
     */
    private Reading receive(byte[] plain) {
        readings.clear();
        NotifyOrWriteUtil.notify(MAC, EncryptionUtil.enc_code(plain));
        assertEquals(1, readings.size());
        return readings.get(0);
    }

    /**
     * Sets one bit of the flag word per argument on a model-2 frame. For example, flags(26, 12)
     * gives the word 0x04001000.
     */
    private boolean[] flags(int... bits) {
        int word = 0;
        for (int b : bits) word |= 1 << b;
        return receive(frame(2, 0, 0, 0, word, 0)).flags;
    }

    @Test
    public void valueAndTextForEachModel() {
        // Ordered so that type byte t maps to types[t - 1].
        DeviceType[] types = {DeviceType.QB_5G, DeviceType.S_5G, DeviceType.AB_300, DeviceType.P_66};
        for (int t = 1; t <= 4; t++) {
            assertSame(types[t - 1], receive(frame(t, 1234, 3, 0, 0, 0)).type);
        }
        Reading r = receive(frame(1, 1234, 3, 0, 0, 0));
        assertEquals(MAC, r.mac);
        assertEquals(1.234, r.value, 0);
        assertEquals("1.234", r.text);
        r = receive(frame(4, -50, 2, 0, 0, 0));
        assertEquals(-0.5, r.value, 0);
        assertEquals("-0.50", r.text);
        // With 0 decimals, the text has no decimal point.
        assertEquals("600", receive(frame(1, 600, 0, 0, 0, 0)).text);
    }

    @Test
    public void markersGiveExactDoublesAndLcdTexts() {
        // Marks 1 to 7 replace the count with these exact values, compared with a delta of 0, and
        // with the matching LCD text.
        double[] values = {999.999, 999.998, 999.997, 999.996, 999.995, 999.994, 999.993};
        String[] texts = {"OL", "AUTO", "EF", "----", "---", "--", "-"};
        for (int m = 1; m <= 7; m++) {
            Reading r = receive(frame(2, 0, 0, m, 0, 0));
            assertEquals(texts[m - 1], values[m - 1], r.value, 0);
            assertEquals(texts[m - 1], r.text);
        }
    }

    @Test
    public void unitsPrefixesAndTags() {
        DeviceType t = DeviceType.S_5G;
        // The bit at index i must give getEndUnit code i + 1 and the unit string units[i]. The
        // prefix loop below follows the same rule.
        int[] unitBits = {12, 15, 16, 17, 18, 21, 20};
        String[] units = {"V", "A", "F", "\u03a9", "Hz", "\u2109", "\u2103"};
        for (int i = 0; i < unitBits.length; i++) {
            boolean[] f = flags(unitBits[i]);
            assertEquals(i + 1, BleComputeUtil.getEndUnit(t, f));
            assertEquals(units[i], BleComputeUtil.getEndUnitString(t, f));
        }
        int[] prefixBits = {19, 25, 28, 26, 27};
        String[] prefixes = {"n", "u", "M", "m", "k"};
        for (int i = 0; i < prefixBits.length; i++) {
            boolean[] f = flags(prefixBits[i]);
            assertEquals(i + 1, BleComputeUtil.getStartUnit(t, f));
            assertEquals(prefixes[i], BleComputeUtil.getStartUnitString(t, f));
        }
        boolean[] none = flags();
        assertEquals(0, BleComputeUtil.getStartUnit(t, none));
        assertEquals(0, BleComputeUtil.getEndUnit(t, none));
        assertEquals("", BleComputeUtil.getUnit(t, none));
        // Prefix bit 26 ("m") together with unit bit 12 ("V") combine into "mV".
        assertEquals("mV", BleComputeUtil.getUnit(t, flags(26, 12)));

        assertEquals(1, BleComputeUtil.getTag(t, flags(0)));
        assertEquals(2, BleComputeUtil.getTag(t, flags(4)));
        assertEquals(3, BleComputeUtil.getTag(t, flags(5)));
        assertEquals(4, BleComputeUtil.getTag(t, flags(6)));
        // Bits 5 and 6 together give 34, not the 3 or 4 that each gives alone.
        assertEquals(34, BleComputeUtil.getTag(t, flags(5, 6)));
        assertEquals(0, BleComputeUtil.getTag(t, none));
    }

    @Test
    public void extraFlags() {
        // Extra byte values 1, 2 and 4 set positions 0, 1 and 2 of the extra array.
        assertArrayEquals(new boolean[]{true, false, false}, receive(frame(1, 1, 0, 0, 0, 1)).extra);
        assertArrayEquals(new boolean[]{false, true, false}, receive(frame(2, 1, 0, 0, 0, 2)).extra);
        assertArrayEquals(new boolean[]{false, false, true}, receive(frame(3, 1, 0, 0, 0, 4)).extra);
    }

    @Test
    public void framesThatAreNotReadingsAreIgnored() {
        byte[] good = frame(2, 1, 0, 0, 0, 0);
        byte[] badSum = good.clone();
        // The frame is 16 bytes long (3 before the payload, 11 of payload, 2 after), so index 15
        // is its last byte.
        badSum[15]++;
        byte[] badType = frame(9, 1, 0, 0, 0, 0);
        // A keystroke frame with only 4 payload bytes is too short to hold a reading.
        byte[] shortFrame = IssuedData.keystrokeOperation((byte) -72, new byte[4]);
        readings.clear();
        for (byte[] f : new byte[][]{badSum, badType, shortFrame}) {
            NotifyOrWriteUtil.notify(MAC, EncryptionUtil.enc_code(f));
        }
        // A valid frame that was never passed through enc_code must also produce no reading.
        NotifyOrWriteUtil.notify(MAC, good); // 未编码
        assertTrue(readings.isEmpty());
    }

    @Test
    public void readingsAreHandedOutOnTheMainLooper() throws Exception {
        readings.clear();
        Thread t = new Thread(() -> NotifyOrWriteUtil.notify(MAC, EncryptionUtil.enc_code(frame(2, 5, 0, 0, 0, 0))));
        t.start();
        t.join();
        // A notify from another thread only queues the reading; it reaches the listener once the
        // main looper runs.
        assertTrue(readings.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, readings.size());
        assertSame(Looper.getMainLooper().getThread(), readings.get(0).thread);
    }

    @Test
    public void timeFrame() {
        Calendar now = Calendar.getInstance();
        byte[] time = IssuedData.timeSetting();
        // The 11 bytes are a type-0xA0 frame from getSendByte with 6 payload bytes. Rebuilding the
        // frame from bytes 3 to 8 must reproduce every byte, including the ones around the
        // payload.
        assertEquals(11, time.length);
        assertArrayEquals(IssuedUtil.getSendByte((byte) 0xA0, Arrays.copyOfRange(time, 3, 9)), time);
        // The year is stored minus 2000, and the month is stored 1-based, because Calendar.MONTH
        // counts from 0.
        assertEquals(now.get(Calendar.YEAR) - 2000, time[3]);
        assertEquals(now.get(Calendar.MONTH) + 1, time[4]);
        assertEquals(now.get(Calendar.DAY_OF_MONTH), time[5]);
    }
}
