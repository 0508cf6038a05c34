package com.selviro.blue.app;

import android.app.Application;

/**
 * 使用本库的 Application 的基类；蓝牙由子类用 BleManage.init 初始化。
 */
public class BaseBlueApplication extends Application {
}
