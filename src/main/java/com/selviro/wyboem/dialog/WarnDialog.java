/*
 * Fixed prompt dialog built from the dialog_warn layout; init sets nothing, and either button
 * simply closes it.
 */
package com.selviro.wyboem.dialog;

import android.app.Activity;
import android.view.View;

import com.selviro.wyboem.R;
import com.selviro.wyboem.base.BaseDialog;

/**
 * 描述：提示dialog
 */
public class WarnDialog extends BaseDialog {
    public WarnDialog(Activity activity) {
        super(activity);
    }
    @Override
    protected void init() {

    }
    /**
     * Sure and cancel both only dismiss; no callback is offered, so callers cannot tell which
     * button was pressed.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure:
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
            default:
                break;
        }
    }
    @Override
    protected int setLayoutId() {
        return R.layout.dialog_warn;
    }
}
