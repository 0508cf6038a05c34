/*
 * Serializable extra naming the meter slot and device a meter screen shows; with the two-argument
 * constructor type stays 0.
 */
package com.selviro.wyboem.bean;

import java.io.Serializable;

/**
 * 打开表界面时传递: 表的序号 from (0-3) 和设备 mac.
 */
public class MessageBean implements Serializable {
    private int from;
    private String mac;
    private int type;

    public MessageBean(int from, String mac) {
        this.from = from;
        this.mac = mac;
    }

    public MessageBean(int from, String mac, int type) {
        this(from, mac);
        this.type = type;
    }

    public int getFrom() {
        return from;
    }

    public String getMac() {
        return mac;
    }
}
