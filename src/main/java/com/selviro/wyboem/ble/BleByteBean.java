package com.selviro.wyboem.ble;

/**
 * Pairs one byte with an isHigh flag.
 */
public class BleByteBean {
    byte b;

    public byte getB() {
        return b;
    }

    public void setB(byte b) {
        this.b = b;
    }

    public boolean isHigh() {
        return isHigh;
    }

    public void setHigh(boolean high) {
        isHigh = high;
    }

    boolean isHigh;

    public BleByteBean(byte b, boolean isHigh) {
        this.b = b;
        this.isHigh = isHigh;
    }

    /**
     * Leaves b at 0 and isHigh false until the setters run.
     */
    public BleByteBean() {
    }


}
