/*
 * Keeps a static registry of reading listeners and hands each reading to all of them on the main
 * thread, running inline when already there and posting otherwise.
 */
package com.selviro.wyboem.ble.Util;

import android.os.Handler;
import android.os.Looper;

import com.selviro.wyboem.myenum.DeviceType;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 读数监听的登记和分发，分发在主线程。
 */
public class DataListenterUtil {
    /**
     * Copy-on-write, so a listener may add or remove itself inside mainNum without disturbing the
     * loop in progress.
     */
    private static final CopyOnWriteArrayList<DataListenter> listeners = new CopyOnWriteArrayList<>();

    public static void addListenters(DataListenter l) {
        // Registering the same listener twice keeps one entry, so it is still called once per
        // reading.
        listeners.addIfAbsent(l);
    }

    public static void removelisteners(DataListenter l) {
        listeners.remove(l);
    }

    public static void dispatch(DeviceType type, String mac, double value, String valueText,
                                boolean[] flags, byte[] frame, boolean[] extraFlags) {
        Runnable r = () -> {
            for (DataListenter l : listeners) l.mainNum(type, mac, value, valueText, flags, frame, extraFlags);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}
