package com.selviro.wyboem.dto;

import java.io.Serializable;

/**
 * 服务器返回的基础信息. code 由 ReturnCodeType.getType 解释, msg 是服务器的提示.
 */
public class MessageDTO implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
