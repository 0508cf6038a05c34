/*
 * Adapts OkHttp's Callback into main-thread events for a RequestListener. Construction reads the
 * listener's texts and may show a LoadingDialog. A finished call closes the dialog, then posts
 * COMPLETE and one result message to mHandler. A 200 response is parsed by Gson into a MessageDTO
 * and split by ReturnCodeType into SUCCESS or SHOW_INFO. A non-200 status or an IO failure becomes
 * ERROR, and a parse exception becomes PARSE_ERROR. Both messages go in order to the same
 * main-looper queue, so listener.complete() runs before onSuccess, onError or netError. Subclasses
 * supply responseInfo to display server error codes.
 */
package com.selviro.wyboem.net.response;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.selviro.wyboem.R;
import com.selviro.wyboem.dto.MessageDTO;
import com.selviro.wyboem.net.LoadingDialog;
import com.selviro.wyboem.net.ParameterizedTypeImpl;
import com.selviro.yscocomodule.log.LogUtils;
import com.selviro.yscocomodule.util.StringUtil;
import com.selviro.yscocomodule.util.ToastTool;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class OktCallback implements Callback {
    /**
     * Codes used as Message.what for mHandler; ERROR carries a String, SUCCESS and SHOW_INFO carry
     * a Bundle, and the others carry null.
     */
    public static final int SUCCESS = 0;           //请求成功
    public static final int ERROR = 1002;          //请求失败
    public static final int SHOW_INFO = 1003;      //返回错误信息
    public static final int PARSE_ERROR = 1004;    //解析异常
    public static final int COMPLETE = 1005;       //请求结束
    protected Context mContext;
    private LoadingDialog mLoadingDialog;
    private RequestListener mCallBack;
    Gson gson = new Gson();
    Type type;
    private String mFaileMsg;
    private String mLoadingMsg;

    /**
     * With one class the body is parsed into that class. With two, classes[0] and classes[1] are
     * wrapped in a ParameterizedTypeImpl for a generic body, and any further classes are ignored.
     * An empty array makes classes[0] throw. onStart runs here, so the dialog appears as soon as
     * the callback is built.
     */
    public OktCallback(Context context, RequestListener callBack, Class... classes) {
        this.mContext = context;
        this.mCallBack = callBack;
        if (classes.length == 1) {
            type = classes[0];
        } else {
            type = new ParameterizedTypeImpl(classes[0], new Class[]{classes[1]});
        }
        onStart();
    }

    @Override
    public void onResponse(Call call, final Response response) {
        complate();
        // Any status other than 200 is reported as a connection failure, and the body is closed unread.
        if (response.code() != 200) {
            response.close();
            mHandler.obtainMessage(ERROR, mContext.getString(R.string.net_conn_fail)).sendToTarget();
            Log.e("请求失败", call.toString());
            Log.e("请求失败", response.toString());
            return;
        }
        LogUtils.e(response.toString());
        if (null == mCallBack) {
            return;
        }
        try {
            // This runs on OkHttp's callback thread, so results reach the UI only through
            // mHandler. For an empty body Gson returns null, and the NullPointerException on
            // dto.getCode() lands in the catch as PARSE_ERROR; so does a ClassCastException when
            // type does not yield a MessageDTO.
            String body = response.body().string();
            LogUtils.e(body);
            LogUtils.e(type.getClass().toString());
            MessageDTO dto = gson.fromJson(body, type);
            ReturnCodeType type = ReturnCodeType.getType(dto.getCode());
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", type);
            bundle.putSerializable("dto", dto);
            if (type == ReturnCodeType.SUCCEE) {    //返回成功
                mHandler.obtainMessage(SUCCESS, bundle).sendToTarget();
            } else {    //返回异常
                mHandler.obtainMessage(SHOW_INFO, bundle).sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.obtainMessage(PARSE_ERROR, null).sendToTarget();
            LogUtils.e("解析错误");
        }
    }


    @Override
    public void onFailure(Call call, final IOException e) {
        LogUtils.e(call.toString());
        Log.e("请求失败", call.toString());
        complate();
        // The listener's failure text is used only while e is null; any non-null exception
        // replaces it with the generic connection-failure string.
        String msg = null;
        if (!StringUtil.isEmpty(mFaileMsg)) {
            msg = mFaileMsg;
        }
        if (null != e) {
            msg = mContext.getString(R.string.net_conn_fail);
        }
        mHandler.obtainMessage(ERROR, msg).sendToTarget();
        e.printStackTrace();
    }


    /**
     * 根据返回码显示提示信息
     *
     * @param type 返回码类型
     * @param dto  MessageDTO
     */
    public abstract void responseInfo(ReturnCodeType type, MessageDTO dto);

    /**
     * Copies the listener's texts before showing the dialog, so showLoading can use mLoadingMsg;
     * with no listener nothing is shown.
     */
    public void onStart() {
        if (null != mCallBack) {
            mFaileMsg = mCallBack.failedMsg();
            mLoadingMsg = mCallBack.loadingMsg();
            if (mCallBack.isLoading()) {
                showLoading();
            }
        }
    }

    /**
     * 取消加载对话框
     */
    private void cancelDialog() {
        if (null != mLoadingDialog) {
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
    }

    /**
     * 显示等待框
     */
    private void showLoading() {
        if (null == mLoadingDialog) {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        mLoadingDialog.show(mLoadingMsg);
    }

    /**
     * 请求完成
     */
    private void complate() {
        cancelDialog();
        // Posted before the result message on the same queue, so the listener's complete()
        // precedes its outcome callback.
        mHandler.obtainMessage(OktCallback.COMPLETE, null).sendToTarget();
    }


    /**
     * 返回信息
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ReturnCodeType type = null;
            MessageDTO dto = null;
            // Only SUCCESS and SHOW_INFO carry a Bundle; for the other codes type and dto stay
            // null.
            if (msg.obj instanceof Bundle) {
                Bundle bundle = (Bundle) msg.obj;
                type = (ReturnCodeType) bundle.getSerializable("type");
                dto = (MessageDTO) bundle.getSerializable("dto");
            }
            switch (msg.what) {
                case SUCCESS:
                    mCallBack.onSuccess(dto);
                    break;
                case SHOW_INFO:
                    // responseInfo shows the default feedback only when the listener's onError
                    // returns true; false leaves the code to the listener alone.
                    if (mCallBack.onError(type, dto)) {
                        responseInfo(type, dto);
                    }
                    break;
                case PARSE_ERROR:
                    LogUtils.e("JSON解析出错");
                    break;
                case ERROR:
                    if (!StringUtil.isEmpty(msg.obj.toString())) {
                        ToastTool.showNormalShort(mContext, msg.obj.toString());
                    }
                    if (null != mCallBack) mCallBack.netError();
                    break;
                case COMPLETE:
                    if (null != mCallBack) mCallBack.complete();
                    break;
            }
        }
    };

}
