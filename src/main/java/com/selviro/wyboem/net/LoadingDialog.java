/*
 * Loading indicator inflated from dialog_loading, whose progress_text view shows the message
 * passed to show(String). That method always updates the text. It shows the dialog only when the
 * context Activity is not finishing and the dialog is not already visible, so repeat calls just
 * change the message. The context must be an Activity, because it is cast before isFinishing is
 * checked.
 */
package com.selviro.wyboem.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.selviro.wyboem.R;
import com.selviro.yscocomodule.util.StringUtil;

public class LoadingDialog extends Dialog {
    Context context;

    private TextView mProgressText;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        init();
    }

    public LoadingDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_loading);
        mProgressText = (TextView) findViewById(R.id.progress_text);
    }

    public void show(String text) {
        StringUtil.isEmpty(text);
        mProgressText.setText(text);

        if (context != null && !((Activity) context).isFinishing() && !isShowing()) {
            show();
        }
    }
}
