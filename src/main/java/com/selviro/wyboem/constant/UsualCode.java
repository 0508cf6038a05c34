package com.selviro.wyboem.constant;

/**
 * 常用码值 不好整理的放这里
 *
 */
public class UsualCode {

	/**
	 * 自定义的请求码
	 */
	public static final int CUSTOM_CODE = 100;

}
