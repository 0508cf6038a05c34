/*
 * Paged message-list request holding page number, page size and content text; getAES returns null.
 */
package com.selviro.wyboem.ui.home.param;

import com.selviro.wyboem.base.BaseParam;

public class MessageListParam extends BaseParam {
	public int pageNum;
	public int pageSize;
	public String content;

	@Override
	public String getAES() {
		return null;
	}
}
