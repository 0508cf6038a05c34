/*
 * Four arithmetic operators whose toString gives the display symbol, e.g. DIVIDE prints ÷.
 */
package com.selviro.wyboem.myenum;

public enum Calculate {
    ADD("+"),REDUCE("-"),DIVIDE("÷"),MULTI("×");
    private String nCode;

    Calculate(String nCode) {
        this.nCode = nCode;
    }

    @Override
    public String toString() {
        return String.valueOf(this.nCode);
    }
}
