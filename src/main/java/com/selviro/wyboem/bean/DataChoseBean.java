/*
 * Holds the per-meter flags array; it is stored and returned as given, so changes through
 * getBooleans affect this bean.
 */
package com.selviro.wyboem.bean;

/**
 * 每张表 (0-3) 下次打开时是否恢复本次数据.
 */
public class DataChoseBean {
    private boolean[] booleans;

    public DataChoseBean(boolean[] booleans) {
        this.booleans = booleans;
    }

    public boolean[] getBooleans() {
        return booleans;
    }

    public void setBooleans(boolean[] booleans) {
        this.booleans = booleans;
    }
}
