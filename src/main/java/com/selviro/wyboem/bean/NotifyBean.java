/*
 * Notification row stored through LitePal and passed between screens as a Serializable extra;
 * title and url have getters only.
 */
package com.selviro.wyboem.bean;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * 一条通知: 标题和网页地址. 来自推送的附加 JSON 和服务器的消息列表, 存在数据库里.
 */
public class NotifyBean extends LitePalSupport implements Serializable {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
