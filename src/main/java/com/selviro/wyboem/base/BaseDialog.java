/*
 * Base for dialogs using BaseDialogStyle: onCreate sets the subclass layout, binds its views with
 * ButterKnife, then calls init, so init can already use bound views.
 */
package com.selviro.wyboem.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.selviro.wyboem.R;

/**
 * 对话框基类. onCreate 设置布局, 绑定控件 (子类的 _ViewBinding), 再调用 init.
 */
public abstract class BaseDialog extends Dialog {
    protected Activity activity;

    public BaseDialog(Activity activity) {
        // 布局里有 MaterialButton, 需要 MaterialComponents 主题
        super(activity, R.style.BaseDialogStyle);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout must be set before bind, since binding looks views up in the content view.
        setContentView(setLayoutId());
        ButterKnife.bind(this);
        init();
    }

    protected abstract int setLayoutId();

    protected abstract void init();
}
