/*
 * Static helpers that build and immediately show the app's confirmation and prompt dialogs, with
 * text mostly taken from the given Activity's string resources. Most go through
 * UsualDialog.Builder, setting the content text, whether a title appears and the IUsualDialog that
 * receives the user's choice. showExitByOther instead wires a single center button to a
 * CenterClick callback. The remaining three construct a RemoteDialog directly with a title and a
 * confirm label, and attach a SaveCallBack and, where given, a CancelCallBack. No method keeps a
 * reference to the dialog it shows, so results reach the caller only through these callbacks.
 */
package com.selviro.wyboem.helper;

import android.app.Activity;
import android.text.Html;

import com.selviro.wyboem.R;
import com.selviro.wyboem.dialog.RemoteDialog;
import com.selviro.wyboem.dialog.UsualDialog;

public class DialogHelper {
    public static void showForgetPwd(Activity context, String email, UsualDialog.IUsualDialog iUsualDialog){
        // The title is HTML: the from_email text followed by the address in a red font tag, turned
        // into styled text by Html.fromHtml.
        String content = String.format("%s<font color=\"#C80000\">%s</font>",context.getString(R.string.from_email),email);
        new UsualDialog.Builder(context)
                .setContentText(context.getString(R.string.send_forget_pwd))
                .setTitleContent(Html.fromHtml(content))
                .setTitleShow(true)
                .setIUsualDialog(iUsualDialog)
                .build()
                .show();
    }

    public static void showExit(Activity context,UsualDialog.IUsualDialog iUsualDialog){
        new UsualDialog.Builder(context)
                .setContentText(context.getString(R.string.exit_sure))
                .setTitleShow(false)
                .setIUsualDialog(iUsualDialog)
                .build()
                .show();
    }

    public static void showDelete(Activity context,String fileName,UsualDialog.IUsualDialog iUsualDialog){
        // The title is the delete_sure text, then the name in curly quotes and a full-width
        // question mark; for example, a.txt gives delete_sure + “a.txt”？. The body text comes from
        // sure_cant_change.
        String tips = context.getString(R.string.delete_sure)+"“"+fileName+"”？";
        new UsualDialog.Builder(context)
                .setContentText(context.getString(R.string.sure_cant_change))
                .setTitleContent(tips)
                .setTitleShow(true)
                .setIUsualDialog(iUsualDialog)
                .build()
                .show();
    }

    public static void showRemote(Activity context, String titleContent, RemoteDialog.SaveCallBack saveCallBack){
        // The caller's titleContent becomes the title and the save resource becomes the confirm
        // label; no CancelCallBack is passed.
        RemoteDialog dialog = new RemoteDialog(context,titleContent,context.getString(R.string.save));
        dialog.setSaveCallBack(saveCallBack);
        dialog.show();
    }

    public static void showBleDisconnect(Activity context,UsualDialog.IUsualDialog iUsualDialog){
        // Besides the title, this variant relabels the left button as reconnect and places the
        // ic_bluetoothout drawable on the right.
        new UsualDialog.Builder(context)
                .setContentText(context.getString(R.string.is_reconnect))
                .setTitleContent(context.getString(R.string.ble_diaconnect))
                .setTitleShow(true)
                .setLeft(context.getString(R.string.reconnect))
                .setRightImage(R.drawable.ic_bluetoothout)
                .setIUsualDialog(iUsualDialog)
                .build()
                .show();
    }

    public static void showSendRequest(Activity context, RemoteDialog.SaveCallBack saveCallBack,RemoteDialog.CancelCallBack cancelCallBack){
        // The title is fixed to edit_his_account and the confirm label to send_request, and the
        // CancelCallBack is passed in.
        RemoteDialog remoteDialog = new RemoteDialog(context,context.getString(R.string.edit_his_account),context.getString(R.string.send_request),cancelCallBack);
        remoteDialog.setSaveCallBack(saveCallBack);
        remoteDialog.show();
    }

    public static void showNeedSave(Activity context,UsualDialog.IUsualDialog iUsualDialog){
        new UsualDialog.Builder(context)
                .setContentText(context.getString(R.string.is_save_data))
                .setTitleShow(false)
                .setIUsualDialog(iUsualDialog)
                .build()
                .show();
    }

    public static void showChangeName(Activity context, String name, RemoteDialog.SaveCallBack saveCallBack,RemoteDialog.CancelCallBack cancelCallBack){
        // The current name is used as the dialog title and sure as the confirm label. setMaxLenght
        // is called only after show() has run.
        RemoteDialog dialog = new RemoteDialog(context,name,context.getString(R.string.sure),cancelCallBack);
        dialog.setSaveCallBack(saveCallBack);
        dialog.show();
        dialog.setMaxLenght();
    }

    public static void showExitDisConnect(Activity context,UsualDialog.IUsualDialog iUsualDialog){
        new UsualDialog.Builder(context)
                .setContentText(context.getString(R.string.exit_diaconnect))
                .setTitleShow(false)
                .setIUsualDialog(iUsualDialog)
                .build()
                .show();
    }

    public static void showClearData(Activity context,UsualDialog.IUsualDialog iUsualDialog){
        new UsualDialog.Builder(context)
                .setContentText(context.getString(R.string.clear_data))
                .setTitleShow(false)
                .setIUsualDialog(iUsualDialog)
                .build()
                .show();
    }

    public static void showDisconnect(Activity context,UsualDialog.IUsualDialog iUsualDialog){
        new UsualDialog.Builder(context)
                .setContentText(context.getString(R.string.is_disconnect))
                .setTitleShow(false)
                .setIUsualDialog(iUsualDialog)
                .build()
                .show();
    }

    public static void showVisitorCantConnect(Activity context,UsualDialog.IUsualDialog iUsualDialog){
        // The left button is relabeled go_register, and the caller's IUsualDialog handles
        // whichever button is pressed.
        new UsualDialog.Builder(context)
                .setContentText(context.getString(R.string.vivitor_need_login))
                .setTitleShow(false)
                .setLeft(context.getString(R.string.go_register))
                .setIUsualDialog(iUsualDialog)
                .build()
                .show();
    }

    public static void showGoToNotification(Activity context,UsualDialog.IUsualDialog iUsualDialog){
        // Titled prompt built from the notification resources; what confirming does is left
        // entirely to iUsualDialog.
        new UsualDialog.Builder(context)
                .setContentText(context.getString(R.string.notification_not_open))
                .setTitleContent(context.getString(R.string.cant_receive_msg))
                .setTitleShow(true)
                .setIUsualDialog(iUsualDialog)
                .build()
                .show();
    }

    public static void showGotoSetting(Activity context,UsualDialog.IUsualDialog iUsualDialog){
        new UsualDialog.Builder(context)
                .setContentText(context.getString(R.string.float_not_open))
                .setTitleContent(context.getString(R.string.cant_use_float))
                .setTitleShow(true)
                .setIUsualDialog(iUsualDialog)
                .build()
                .show();
    }

    public static void showExitByOther(Activity context,UsualDialog.CenterClick centerClick){
        // No IUsualDialog is set here, so the only response path is the center button labeled
        // login_again, whose click goes to centerClick.
        new UsualDialog.Builder(context)
                .setContentText(context.getString(R.string.login_other))
                .setTitleContent(context.getString(R.string.tips))
                .setTitleShow(true)
                .setCenterShow(true)
                .setCenterCallback(centerClick)
                .setCenterContent(context.getString(R.string.login_again))
                .build()
                .show();
    }
}
