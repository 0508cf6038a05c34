package com.selviro.wyboem.bean;

/**
 * 保存的设备信息 (SharePreferenceDevice). app 不读其中内容.
 */
public class DeviceBean {
}
