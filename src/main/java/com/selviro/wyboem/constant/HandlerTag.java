/*
 * Integer tags that tell handler messages apart: 0 for an error and 1 for a friend-list result.
 */
package com.selviro.wyboem.constant;

public class HandlerTag {

	/** 错误码 */
	public static final int ERROR = 0;

	/** 获取好友列表 */
	public static final int GET_FRIEND_LIST = 1;
}
