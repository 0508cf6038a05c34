/*
 * Serializable base holding a url string; each subclass must implement getAES.
 */
package com.selviro.wyboem.base;

import java.io.Serializable;

public abstract class BaseParam implements Serializable {

    public String url;

    public abstract String getAES();

}
