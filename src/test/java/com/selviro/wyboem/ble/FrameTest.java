package com.selviro.wyboem.ble;

import com.selviro.blue.utils.BleUtils;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * Frames as hex text, the form remote viewing sends them in ("da" + toHexString, read back with
 * hexStringToByte). Frame layout and checksum: BleProtocolTest.
 */
public class FrameTest {

    @Test
    public void hexTextRoundTripsEveryByte() {
        assertEquals("0AFF007F80", BleUtils.toHexString(new byte[]{0x0A, (byte) 0xFF, 0, 0x7F, (byte) 0x80}));
        byte[] all = new byte[256];
        for (int i = 0; i < all.length; i++) all[i] = (byte) i;
        String hex = BleUtils.toHexString(all);
        assertEquals(512, hex.length());
        assertArrayEquals(all, BleUtils.hexStringToByte(hex));
        assertArrayEquals(all, BleUtils.hexStringToByte(hex.toLowerCase()));
    }
}
