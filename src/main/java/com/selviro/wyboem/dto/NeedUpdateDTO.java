/*
 * Request parameter whose getAES always returns null, so no AES value is supplied.
 */
package com.selviro.wyboem.dto;

import com.selviro.wyboem.base.BaseParam;

public class NeedUpdateDTO extends BaseParam {
    @Override
    public String getAES() {
        return null;
    }
}
