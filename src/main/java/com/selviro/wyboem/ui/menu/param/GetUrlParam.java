/*
 * A request parameter with one public field, contentName, whose getAES returns null.
 */
package com.selviro.wyboem.ui.menu.param;

import com.selviro.wyboem.base.BaseParam;

public class GetUrlParam extends BaseParam{
    public String contentName;

    @Override
    public String getAES() {
        return null;
    }
}
