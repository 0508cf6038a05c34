/*
 * Server endpoint paths for sign-up, login, password, SMS, sign-in, notices, feedback, version
 * check and URL lookup; each one is relative and starts with a slash.
 */
package com.selviro.wyboem.constant;

/**
 * 服务器接口地址
 *
 */
public class NetUrl {

	//登录注册找回密码
	public static final String THIRD_LOGIN = "";//第三方登录
	/**
	 * These paths carry no host, so a caller must join them to a root address such as
	 * NetConfig.URL_ROOT, which has no trailing slash.
	 */
	public static final String REISGTER = "/app/singUp/register";//注册
	public static final String LOGIN = "/app/singUp/login";
	public static final String RESET_PWD = "/app/singUp/resetPwd";//重置密码
	public static final String SEND_SMS = "/app/singUp/sendVerifyCode";//发送短信
	public static final String LOGOUT = "/app/singUp/logout";
	public static final String SIGN = "/api/device/addAndUpSignIn";
	public static final String QUERY_SIGN = "/api/device/selectSignIn";
	public static final String UPDATE_PWD = "/app/singUp/updatePwd";




	public static final String GET_NOTIFY_LIST = "/app/message/list";
	public static final String SUGGESTION = "/app/opinion/issueOpinion";
	public static final String VERSION_UPDATE = "/app/Version/getLatestAppVersion";
	public static final String GET_URL = "/app/content/getUrl";
}
