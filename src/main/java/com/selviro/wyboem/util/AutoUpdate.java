/*
 * Checks a server for a newer app build, asks the user whether to update, downloads the APK on a
 * background thread and hands it to the system installer. Construction starts the flow:
 * checkVersionUpdate requests the latest version, stores the download URL and passes the version
 * number to checkUpdateInfo, which opens the notice dialog only when the installed versionCode is
 * lower. Confirming opens the progress dialog and starts DownloadThread, which reports back
 * through mHandler. DOWN_OVER leads to installApk, which refuses a file whose package name or
 * signatures differ from the installed app. The state flag decides whether an up-to-date result is
 * announced with a toast.
 */
package com.selviro.wyboem.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.selviro.wyboem.R;
import com.selviro.wyboem.base.BaseActivity;
import com.selviro.wyboem.dto.DataMessageDTO;
import com.selviro.wyboem.dto.UpdatedVersionDTO;
import com.selviro.wyboem.net.response.RequestListener;
import com.selviro.wyboem.ui.menu.param.VesionParam;
import com.selviro.yscocomodule.log.LogUtils;
import com.selviro.yscocomodule.util.ToastTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

public class AutoUpdate {
    /* 下载中 */
    private static final int DOWN_UPDATE = 1;
    /* 下载结束 */
    private static final int DOWN_OVER = 2;
    // 取消下载
    private static final int DOWN_CANCEL = 4;
    private Dialog mNoticeDialog;
    private Dialog mDownloadDialog;
    private BaseActivity mContext = null;
    private ProgressBar mProgressBar;
    /**
     * Written by DownloadThread and read on the handler's thread when DOWN_UPDATE arrives; holds a
     * whole percentage.
     */
    private int mProgress; // 当前进度
    /**
     * Set in checkVersionUpdate before any dialog can appear, so it is filled by the time
     * DownloadThread reads it.
     */
    private String mDownloadUrl;
    /**
     * True while a download may go on; showDownloadDialog sets it before starting the thread, and
     * the cancel button clears it, which ends the read loop at its next check.
     */
    private boolean mInterceptFlag;
    /**
     * When true, a result with no newer version shows a toast; it is also handed to the
     * RequestListener.
     */
    private Boolean state = false;
    /**
     * Set by DownloadThread before any byte is read, and read by installApk after DOWN_OVER.
     */
    private String apkAbsPath = "";

    /**
     * Created without a Looper, this Handler runs on the looper of the thread that constructs
     * AutoUpdate, so the download thread's messages reach the dialog and progress bar on that
     * thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    // 更新进度
                    mProgressBar.setProgress(mProgress);
                    break;
                case DOWN_OVER:
                    // 安装文件
                    if (mDownloadDialog != null) {
                        mDownloadDialog.dismiss();
                    }
                    // Installing happens only after the read loop hit end of stream; a cancelled
                    // download never sends DOWN_OVER.
                    installApk();
                    break;
                // Sent when opening or reading the download fails; the dialog closes and nothing
                // is installed.
                case DOWN_CANCEL:
                    if (mDownloadDialog != null) {
                        mDownloadDialog.dismiss();
                    }
                    break;
            }
        }
    };
    private int count = 0;

    /**
     * The activity must be a BaseActivity, or the cast throws ClassCastException. The version
     * request starts at once, and with state left false an up-to-date result stays silent.
     */
    public AutoUpdate(Activity context) {
        mContext = (BaseActivity) context;
        checkVersionUpdate();
    }

    public AutoUpdate(Activity context, Boolean state) {
        mContext = (BaseActivity) context;
        this.state = state;
        checkVersionUpdate();
    }

    /**
     * Example: installed versionCode 12 and server version 13 opens the notice dialog; a server
     * version of 12 or lower shows the up-to-date toast only when state is true.
     */
    public void checkUpdateInfo(int versionCode) {
        try {
            PackageInfo pinfo = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(),
                    0);
            // intNewVerCode > nowVersionCode
            if (pinfo.versionCode < versionCode) {
                showNoticeDialog();
            } else {
                if (state)
                    ToastTool.showNormalShort(mContext,R.string.curret_vesion_new_text);
            }
        } catch (PackageManager.NameNotFoundException ex) {
            // A failed lookup of the own package is only logged, so neither dialog nor toast
            // appears.
            ex.printStackTrace();
        }
    }

    // 显示更新对话框
    private void showNoticeDialog() {
        // The notice is not cancelable, so the user must choose now or later; later only closes
        // it, and nothing more happens until another check.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setInverseBackgroundForced(true);
        builder.setCancelable(false);
        builder.setTitle(R.string.vesion_update_text);
        builder.setPositiveButton(R.string.now_update_text,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // In this class showDownloadDialog is called only here, so this button is
                        // the one way a download starts.
                        showDownloadDialog();
                    }
                });
        builder.setNegativeButton(R.string.after_update_text,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
        // The network callback can arrive after the activity began finishing, and showing a dialog
        // on it then can fail, so the notice is skipped.
        if (!mContext.isFinishing()) {
            mNoticeDialog = builder.create();
            mNoticeDialog.show();
            mNoticeDialog.setCancelable(false);
        }
    }

    // 显示下载进度对话框
    private void showDownloadDialog() {
        // 构造软件下载对话框
        // 给下载对话框增加进度条
        LayoutInflater inflater = LayoutInflater.from(this.mContext);
        // The layout must hold a ProgressBar with id progress_bar, which every DOWN_UPDATE message
        // updates.
        View v = inflater.inflate(R.layout.activity_update, null);
        mProgressBar = (ProgressBar) v.findViewById(R.id.progress_bar);

        AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext);
        builder.setCancelable(false);
        builder.setTitle(R.string.vesion_update_text);
        // 设置进度条Progress界面
        builder.setView(v);
        // 取消更新
        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    // AlertDialog buttons dismiss the dialog by default; clearing the flag stops
                    // the read loop at its next pass without DOWN_OVER, so no install follows.
                    public void onClick(DialogInterface dialog, int which) {
                        // 设置取消状态
                        mInterceptFlag = false;
                    }
                });
        mDownloadDialog = builder.create();
        mDownloadDialog.show();
        // Set before the thread starts so the loop's first check passes; a false left by an
        // earlier cancel would otherwise end a new download at once.
        mInterceptFlag = true;
        // 下载文件
        new DownloadThread().start();
    }

    // 下载文件线程
    private class DownloadThread extends Thread {
        public void run() {
            URL url = null;
            FileOutputStream fos = null;
            InputStream is = null;
            try {
                // A URL string without a protocol throws MalformedURLException here, which sends
                // DOWN_CANCEL.
                url = new URL(mDownloadUrl);
                HttpURLConnection conn = (HttpURLConnection) url
                        .openConnection();
                conn.connect();
                // Taken from the response header and used only as the divisor for progress.
                int length = conn.getContentLength();
                is = conn.getInputStream();

                File dir = new File(Environment.getExternalStorageDirectory() + "/wyboem");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Each download writes the same file name in the wyboem folder of external
                // storage.
                File apkFile = new File(dir, "dowloadUpdate.apk");
                fos = new FileOutputStream(apkFile);
                // Recorded before reading starts, so the path is known once DOWN_OVER triggers
                // installApk.
                apkAbsPath = apkFile.getAbsolutePath();
                LogUtils.e("下载的apk文件地址====>" + apkAbsPath);
                int count = 0;
                byte[] buf = new byte[1024];

                while (mInterceptFlag) {// 点击取消就停止下载.
                    // 循环读取
                    int numRead = is.read(buf);
                    count += numRead;
                    // read returns -1 at end of stream; the output is flushed and DOWN_OVER is
                    // sent before leaving the loop.
                    if (numRead <= 0) {
                        // 下载完成
                        fos.flush();
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        break;
                    }
                    // 更新进度
                    mProgress = (int) (((float) count / length) * 100);
                    // Progress is bytes so far over the total, times 100: 512000 of 1024000 bytes
                    // gives 50. Each 1024-byte read posts one message before the chunk is written.
                    mHandler.sendEmptyMessage(DOWN_UPDATE);
                    fos.write(buf, 0, numRead);
                }
            } catch (MalformedURLException e) {
                // 下载失败
                mHandler.sendEmptyMessage(DOWN_CANCEL);
                e.printStackTrace();
            } catch (IOException e) {
                // 下载失败
                mHandler.sendEmptyMessage(DOWN_CANCEL);
                e.printStackTrace();
            } finally {
                // Both streams are closed on every exit, including cancel and failure; the file
                // keeps whatever was written.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /*
     * 安装APK
     */
    private void installApk() {
        LogUtils.e("appFile====>" + apkAbsPath);
        File apkfile = new File(apkAbsPath);
        // A file whose package name or signatures differ from this app is deleted and never
        // offered to the installer.
        if (!hasInstalledSignature(apkfile)) {
            LogUtils.e("apk signature mismatch====>" + apkAbsPath);
            apkfile.delete();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//7.0以上要添加临时权限
            Uri contentUri = FileProvider.getUriForFile(mContext, "com.selviro.wyboem.fileProvider", apkfile);//7.0以上要包含共享路径
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");//对应的授权地址
        } else {
            intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);

    }

    /**
     * Returns true only when the archive parses, carries at least one signature, has this app's
     * package name, and its signature array equals the installed one element by element, in order.
     */
    private boolean hasInstalledSignature(File apkFile) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !mContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            // A failed lookup of the installed package counts as a mismatch.
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void checkVersionUpdate() {
        VesionParam versionParam = new VesionParam();
        mContext.getHttp().curApp(versionParam, new RequestListener<DataMessageDTO<UpdatedVersionDTO>>(state) {
            @Override
            public void onSuccess(DataMessageDTO<UpdatedVersionDTO> dto) {
                UpdatedVersionDTO updatedVersionDTO=null;
                // instanceof is false for null, so a missing payload counts as no update, the same
                // as a payload of another type.
                if (!(dto.getData() instanceof UpdatedVersionDTO)) {
                    if (state) {
                        ToastTool.showNormalShort(mContext, R.string.curret_vesion_new_text);
                    }
                    return;
                }
                updatedVersionDTO = dto.getData();
                count = 0;
                // An empty URL also counts as no update, so a download never starts without an
                // address.
                if (TextUtils.isEmpty(updatedVersionDTO.getUrl())) {
                    if (state) {
                        ToastTool.showNormalShort(mContext, R.string.curret_vesion_new_text);
                    }
                    return;
                }
                // Stored before checkUpdateInfo, because the dialogs it may open lead to
                // DownloadThread reading this field.
                mDownloadUrl = updatedVersionDTO.getUrl();
                // The version string is parsed as a float and truncated: "13.0" gives 13 and
                // "12.9" gives 12. A non-numeric string throws NumberFormatException.
                checkUpdateInfo(Float.valueOf(updatedVersionDTO.getVersion()).intValue());
            }
        });
    }
}
