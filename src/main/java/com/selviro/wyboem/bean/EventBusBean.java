package com.selviro.wyboem.bean;

/**
 * Message object made of a tag and an optional boolean and int.
 */
public class EventBusBean {

    String tag;
    boolean aBoolean;
    int anInt;

    public int getAnInt() {
        return anInt;
    }

    public void setAnInt(int anInt) {
        this.anInt = anInt;
    }

    public boolean isaBoolean() {
        return aBoolean;
    }

    public void setaBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * The shorter constructors leave aBoolean false and anInt 0.
     */
    public EventBusBean(String tag) {
        this.tag = tag;
    }

    public EventBusBean() {
    }

    public EventBusBean(String tag, boolean aBoolean) {
        this.tag = tag;
        this.aBoolean = aBoolean;
    }

    public EventBusBean(String tag, boolean aBoolean, int anInt) {
        this.tag = tag;
        this.aBoolean = aBoolean;
        this.anInt = anInt;
    }
}
