/*
 * Static process-wide BLE state shared by the connection code and screens; the lists are
 * copy-on-write and the map concurrent, so one thread can write while another reads.
 */
package com.selviro.wyboem.ble;

import com.selviro.wyboem.myenum.DeviceType;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 进程内的蓝牙数据状态：四个表位的曲线数据、换算倍数、P_66 地址表、悬浮窗文字、重连扫描开关。
 */
public final class BleConstans {
    public static final List<Float> listOne = new CopyOnWriteArrayList<>();
    public static final List<Float> listTwo = new CopyOnWriteArrayList<>();
    public static final List<Float> listThree = new CopyOnWriteArrayList<>();
    public static final List<Float> listFour = new CopyOnWriteArrayList<>();
    /** 与 listOne..listFour 是同一组对象，下标为表位 0..3 */
    @SuppressWarnings("unchecked")
    public static final List<Float>[] lists = new List[]{listOne, listTwo, listThree, listFour};
    /** 各表位的换算倍数，初值 1 */
    public static final float[] times = {1f, 1f, 1f, 1f};
    /**
     * volatile so text written on one thread is seen by readers on others.
     */
    public static volatile String name = "";
    /** 已校时的 P_66：地址 -> 型号 */
    public static final Map<String, DeviceType> deviceTypeMap = new ConcurrentHashMap<>();
    /** 添加设备界面扫描时为 false，重连扫描暂停 */
    public static volatile boolean isOpenReconnectScanner = true;

    /**
     * Private: the class has only static members and is never instantiated.
     */
    private BleConstans() {
    }
}
