/*
 * Receives JPush broadcasts and branches on the intent action. Registration and custom messages
 * are logged, and received notifications are logged and handed to receivingNotification. Opening a
 * notification parses the push's extra JSON into a NotifyBean and starts NotifyWebActivity with it
 * under the "value" key. Any other action is logged as unhandled.
 */
package com.selviro.wyboem.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.selviro.wyboem.base.NotifyWebActivity;
import com.selviro.wyboem.bean.NotifyBean;

import cn.jpush.android.api.JPushInterface;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";

    private NotificationManager nm;
    @Override
    public void onReceive(Context context, Intent intent) {
        // Looked up on the first broadcast this receiver instance handles and kept in nm.
        if(nm==null){
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        if(JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())){
            Logger.d(TAG,"JPush 用户注册成功");

        }else if(JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())){
            Logger.d(TAG,"接受到推送下来的自定义消息");

        }else if(JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())){
            Logger.d(TAG,"接受到推送下来的通知");

            receivingNotification(context,bundle);

        }else if(JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())){
            Logger.d(TAG,"用户点击打开了通知");
            openNotification(context,bundle);

        }else{
            Logger.d(TAG, "Unhandled intent - " + intent.getAction());
    }
    }

    private void receivingNotification(Context context, Bundle bundle) {

    }

    private void openNotification(Context context, Bundle bundle) {
        Intent intent = new Intent(context, NotifyWebActivity.class);
        // EXTRA_EXTRA holds the JSON extras sent with the push; if it is absent, Gson returns null
        // and a null bean is passed on.
        NotifyBean notifyBean = new Gson().fromJson(bundle.getString(JPushInterface.EXTRA_EXTRA), NotifyBean.class);
        intent.putExtra("value", notifyBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//在非Activity中 点击通知打开界面需要
        context.startActivity(intent);
    }
}
