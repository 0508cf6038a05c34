/*
 * Carries the text of a user suggestion as a request parameter; getAES returns null.
 */
package com.selviro.wyboem.ui.menu.param;

import com.selviro.wyboem.base.BaseParam;

public class SuggestionParam extends BaseParam {
    /**
     * 意见内容
     */
    public String content;

    @Override
    public String getAES() {
        return null;
    }
}
