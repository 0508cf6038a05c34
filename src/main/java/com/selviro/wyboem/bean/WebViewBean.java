/*
 * Serializable parameters for a web page screen; its two fields have getters only.
 */
package com.selviro.wyboem.bean;

import java.io.Serializable;

/**
 * 网页界面的参数: type 是向服务器取地址用的内容名, titleResId 是标题的字符串资源.
 */
public class WebViewBean implements Serializable {
    private int titleResId;
    private String type;

    public String getType() {
        return type;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
