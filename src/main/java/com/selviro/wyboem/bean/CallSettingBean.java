/*
 * Mutable holder for call settings: an open flag, a seconds count, a record minimum and a float
 * max and min pair.
 */
package com.selviro.wyboem.bean;

public class CallSettingBean {
    private boolean isOpen;
    private int second;
    private int recordMin;
    private float max;
    private float min;

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public int getRecordMin() {
        return recordMin;
    }

    public void setRecordMin(int recordMin) {
        this.recordMin = recordMin;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public float getMin() {
        return min;
    }

    public void setMin(float min) {
        this.min = min;
    }

    /**
     * max arrives as an int and is widened to float, and min is never set, so new
     * CallSettingBean(true, 5, 2, 30) gives max 5.0f and min 0.0f.
     */
    public CallSettingBean(boolean isOpen, int max, int recordMin, int second) {
        this.isOpen = isOpen;
        this.max = max;
        this.recordMin = recordMin;
        this.second = second;
    }

    public CallSettingBean() {
    }
}
