/*
 * Base for fragments hosted by a BaseActivity: it inflates and binds the subclass layout once per
 * instance, then delegates strings, HTTP, toasts and navigation to the host activity.
 */
package com.selviro.wyboem.base;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.selviro.wyboem.net.LoadingDialog;
import com.selviro.wyboem.net.OkHttp;
import com.selviro.yscocomodule.util.ToastTool;

import java.io.Serializable;

public abstract class BaseFragment extends Fragment {
    protected View mView;
    protected FragmentManager mFragmentManager;
    protected BaseActivity mActivity;
    protected abstract int setLayoutId();
    protected abstract void init();
    protected LoadingDialog mLoadingDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a BaseActivity; any other host throws
        // ClassCastException when the fragment attaches.
        this.mActivity = (BaseActivity)activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only once per fragment instance; when the view is requested again, as
        // after returning from the back stack, the cached view is detached from its old parent
        // because a view that has a parent cannot be added to the new container, and bind and init
        // are not repeated.
        if(mView != null){
            ViewGroup mViewGroup = (ViewGroup)mView.getParent();
            if(mViewGroup != null){
                mViewGroup.removeView(mView);
            }
        }else{
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            mView = inflater.inflate(setLayoutId(),container,false);
            ButterKnife.bind(this,mView);
            init();
            setStatusBar();
        }
        return mView;
    }

    protected String getMyString(@StringRes int id) {
        return mActivity.getMyString(id);
    }

    protected void setStatusBar(){

    }

    public OkHttp getHttp(){
        return mActivity.getHttp();
    }

    public void showActivity(Class<?> c) {
        mActivity.showActivity(c);
    }

    public void showActivity(Class<?> c, Serializable serializable) {
        mActivity.showActivity(c, serializable);
    }

    /**
     * Not a framework callback; it returns false unless a subclass overrides it and the host
     * forwards key presses to it.
     */
    protected boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void showActivityForResult(Class<?> target, int requestCode) {
        Intent intent = new Intent(mActivity, target);
        // Started through the fragment, so the result arrives in this fragment's onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    public void showActivitySetResult(Class<?> target, int requestCode, Serializable serializable){
        Intent intent = new Intent(mActivity, target);
        if (serializable != null) {
            intent.putExtra("value",  serializable);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Uses the host activity as the context, so the fragment must be attached when this is called.
     */
    public void showToast(String msg) {
        ToastTool.showNormalShort(mActivity, msg);
    }


    private int fragmentId;


}
