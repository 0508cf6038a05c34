/*
 * Holds the settings BleManage keeps and the drivers read: the service and write characteristic
 * that writes go to, the (service, characteristic) pairs whose notifications are turned on after
 * discovery, and switches for the debug file, connection logging and scan logging.
 */
package com.selviro.blue;

import com.selviro.blue.bean.NotifyUUIDBean;

import java.util.ArrayList;
import java.util.List;

/**
 * BLE 配置：写特征所在服务、通知/写特征、需要打开通知的特征列表、日志开关。
 */
public class BleConfig {
    public String SERVICE_UUID1;
    public String CHA_NOTIFY;
    public String CHA_WRITE;

    List<NotifyUUIDBean> notifyList = new ArrayList<>();
    /**
     * Starts true, so the debug log file stays off until setFileInfo passes false together with a
     * name.
     */
    boolean fileRelease = true;
    String fileName;
    boolean bleLog;
    String logTag = "blue";
    boolean scanLog;

    /** 服务发现后逐个打开通知的 (服务, 特征) */
    public void setNotifyList(List<NotifyUUIDBean> list) {
        notifyList = list;
    }

    public List<NotifyUUIDBean> getNotifyList() {
        return notifyList;
    }

    /** 调试文件日志：isRelease 为 true 时不写；name 为日志文件名 */
    public void setFileInfo(boolean isRelease, String name) {
        fileRelease = isRelease;
        fileName = name;
    }

    public void setBleLog(boolean enable, String tag) {
        bleLog = enable;
        logTag = tag;
    }

    public void setScanBleLog(boolean enable) {
        scanLog = enable;
    }
}
