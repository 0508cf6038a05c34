/*
 * Turns received frames into meter readings for DataListenterUtil, and sends outgoing data to a
 * connected meter through the BLE driver.
 */
package com.selviro.wyboem.ble;

import com.selviro.wyboem.MultimeterApp;
import com.selviro.wyboem.ble.Util.BleComputeUtil;
import com.selviro.wyboem.ble.Util.DataListenterUtil;
import com.selviro.wyboem.constant.Constans;
import com.selviro.wyboem.myenum.DeviceType;
import com.selviro.wyboem.util.EncryptionUtil;

/**
 * 收：编码后的帧解码成读数交给 DataListenterUtil；发：写到已连接的表。
 */
public class NotifyOrWriteUtil {

    /** data 为 enc_code 后的帧（蓝牙通知或远程转来的）；不是读数帧的忽略 */
    public static void notify(String mac, byte[] data) {
        // A frame with wrong length, type or checksum gives no type and is dropped before decode
        // runs.
        byte[] frame = EncryptionUtil.dec_code(data);
        DeviceType type = BleComputeUtil.getDeviceType(frame);
        // decode also returns null for a decimals byte above 9 or an unknown mark byte.
        BleDTO dto = type == null ? null : BleComputeUtil.decode(mac, frame);
        if (dto == null) return;
        DataListenterUtil.dispatch(type, mac, dto.getValue(), dto.getNum(),
                dto.getAllSet(), dto.getBytes(), BleComputeUtil.getExtraFlags(frame));
    }

    /** 远程的虚拟地址和未连接的表不写 */
    public static void writeData(String mac, byte[] data) {
        // The remote virtual address has no GATT link, so it is filtered here; other unconnected
        // addresses are ignored by the driver's write.
        if (Constans.TRANSLATE_MAC.equals(mac)) return;
        MultimeterApp.getBleDriver().write(mac, data);
    }
}
