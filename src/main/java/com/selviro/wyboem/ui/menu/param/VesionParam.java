/*
 * Parameter for the latest-version request; the constructor presets type to "wyboem" and isIos to
 * "N", and getAES returns null.
 */
package com.selviro.wyboem.ui.menu.param;

import com.selviro.wyboem.base.BaseParam;

/**
 * @describition: 获取最新版本App
 */
public class VesionParam extends BaseParam {
    public String type;
    public String isIos;

    public VesionParam() {
        this.type = "wyboem";
        this.isIos = "N";
    }

    @Override
    public String getAES() {
        return null;
    }
}
