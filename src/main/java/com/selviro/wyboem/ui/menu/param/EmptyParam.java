/*
 * A request parameter with no fields whose getAES returns null.
 */
package com.selviro.wyboem.ui.menu.param;

import com.selviro.wyboem.base.BaseParam;

public class EmptyParam extends BaseParam {
    @Override
    public String getAES() {
        return null;
    }
}
