package com.selviro.wyboem.ble;

/**
 * Holds a mac string, a double value, a num string, a boolean array and a byte array.
 */
public class BleDTO {
    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public boolean[] getAllSet() {
        return allSet;
    }

    public void setAllSet(boolean[] allSet) {
        this.allSet = allSet;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    String mac;
    double value;
    String num;
    boolean[] allSet;
    byte[] bytes;

    /**
     * The only constructor takes all five fields, and both arrays are kept by reference, so
     * changes to the caller's arrays show up here.
     */
    public BleDTO(String mac, double value, String num, boolean[] allSet, byte[] bytes) {
        this.mac = mac;
        this.value = value;
        this.num = num;
        this.allSet = allSet;
        this.bytes = bytes;
    }
}
