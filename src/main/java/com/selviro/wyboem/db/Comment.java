/*
 * Defines a LitePal-persisted history record holding either a curve of float samples with its
 * sample interval, or one reading with its unit text; the constructor sets every field and the
 * rest are getters, so a record reads back as it was built.
 */
package com.selviro.wyboem.db;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 保存的历史记录: 一条曲线 (type 1) 或一个读数 (type 0).
 * from: 表 0-3, 5 为自定义; num: 曲线的数据; second: 采样间隔秒; count: 读数加单位.
 */
public class Comment extends LitePalSupport implements Serializable {
    private String name;
    private int from;
    private int type;
    private List<Float> num;
    private String unit;
    private int second;
    private String count;

    public Comment(String name, int from, int type, ArrayList<Float> num, String unit, int second, String count) {
        this.name = name;
        this.from = from;
        this.type = type;
        // The caller's list is stored itself, not copied, so later changes to that list show in
        // this record.
        this.num = num;
        this.unit = unit;
        this.second = second;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public List<Float> getNum() {
        return num;
    }

    public String getUnit() {
        return unit;
    }

    public int getSecond() {
        return second;
    }

    public String getCount() {
        return count;
    }
}
