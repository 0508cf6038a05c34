/*
 * Pair of UUID strings naming a characteristic and its service; after discovery MoreBleDriver
 * enables notifications on each pair, skipping any it cannot find.
 */
package com.selviro.blue.bean;

/**
 * 一个需要打开通知的 (服务, 特征) UUID 对。
 */
public class NotifyUUIDBean {
    private final String serviceUUID;
    private final String characteristicUUID;

    public NotifyUUIDBean(String serviceUUID, String characteristicUUID) {
        this.serviceUUID = serviceUUID;
        this.characteristicUUID = characteristicUUID;
    }

    public String getServiceUUID() {
        return serviceUUID;
    }

    public String getCharacteristicUUID() {
        return characteristicUUID;
    }
}
