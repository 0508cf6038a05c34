/*
 * Defines a LitePal-persisted binding of a meter's MAC address to a slot and a display name, set
 * in the constructor and read through getters.
 */
package com.selviro.wyboem.db;

import org.litepal.crud.LitePalSupport;

/**
 * 绑定的万用表: mac, 所在表 local (0-3), 显示名.
 */
public class MyTable extends LitePalSupport {
    private String mac;
    private int local;
    private String name;

    public MyTable(String mac, int local, String name) {
        this.mac = mac;
        this.local = local;
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public int getLocal() {
        return local;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Prints all three fields on one line.
        return "MyTable{mac='" + mac + "', local=" + local + ", name='" + name + "'}";
    }
}
