package com.selviro.wyboem.net.response;

/**
 * 请求结果回调, OktCallback 在主线程调用. 只有 onSuccess 必须实现.
 */
public abstract class RequestListener<T> {
    private boolean loading;

    public RequestListener() {
    }

    /**
     * @param loading true 时请求期间显示加载框
     */
    public RequestListener(boolean loading) {
        this.loading = loading;
    }

    public abstract void onSuccess(T data);

    /**
     * 服务器返回非成功码. 返回 true 时由 ResponseInfo 显示该码的默认提示.
     */
    public boolean onError(ReturnCodeType code, T data) {
        return true;
    }

    /**
     * 网络连接失败
     */
    public void netError() {
    }

    /**
     * 请求结束, 先于结果回调
     */
    public void complete() {
    }

    /**
     * 失败提示, null 为默认
     */
    public String failedMsg() {
        return null;
    }

    /**
     * 加载框文字
     */
    public String loadingMsg() {
        return null;
    }

    public boolean isLoading() {
        return loading;
    }
}
