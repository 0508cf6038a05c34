/*
 * Empty subclass of JPush's JCommonService; all behaviour comes from the library.
 */
package com.selviro.wyboem.service;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
