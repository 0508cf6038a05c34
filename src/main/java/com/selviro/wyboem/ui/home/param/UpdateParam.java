/*
 * Request parameter with no fields of its own; getAES returns null.
 */
package com.selviro.wyboem.ui.home.param;

import com.selviro.wyboem.base.BaseParam;

public class UpdateParam extends BaseParam {

	@Override
	public String getAES() {
		return null;
	}
}
