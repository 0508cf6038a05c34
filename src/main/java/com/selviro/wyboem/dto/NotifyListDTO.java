/*
 * Holds one page of notices as a list of NotifyBean, returned as is by getList.
 */
package com.selviro.wyboem.dto;

import com.selviro.wyboem.bean.NotifyBean;

import java.util.List;

/**
 * 消息列表的一页.
 */
public class NotifyListDTO {
    private List<NotifyBean> list;

    public List<NotifyBean> getList() {
        return list;
    }
}
