/*
 * Single-input dialog with a title, an edit box and confirm/cancel buttons whose views are
 * assigned by RemoteDialog_ViewBinding. Confirm passes non-empty text to the save callback and
 * closes the dialog; cancel calls the cancel callback and closes it.
 */
package com.selviro.wyboem.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.button.MaterialButton;
import android.support.design.card.MaterialCardView;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selviro.wyboem.R;
import com.selviro.wyboem.base.BaseDialog;
import com.selviro.yscocomodule.util.StringUtil;
import com.selviro.yscocomodule.util.ToastTool;

/**
 * 描述：可编辑的dialog
 */

public class RemoteDialog extends BaseDialog {
    /**
     * Leaves the title and button text null, so onCreate keeps the layout's own text.
     */
    public RemoteDialog(Activity activity) {
        super(activity);
    }


    /**
     * Package-private so the binding class in this package can assign them; they stay null until
     * that binding runs.
     */
    TextView title;
    EditText content;
    MaterialButton sure;
    MaterialButton cancel;
    MaterialButton btCenter;
    MaterialCardView lLayoutBg;
    String titleContent, right;
    SaveCallBack saveCallBack;
    CancelCallBack cancelCallBack;

    public RemoteDialog(Activity activity, String titleContent, String right) {
        super(activity);
        this.titleContent = titleContent;
        this.right = right;
    }


    public RemoteDialog(Activity activity, String titleContent, String right, CancelCallBack cancelCallBack) {
        super(activity);
        this.titleContent = titleContent;
        this.right = right;
        this.cancelCallBack = cancelCallBack;
    }

    /**
     * Caps input at 10 characters; content must already be bound, and typing past the cap is
     * refused.
     */
    public void setMaxLenght() {
        InputFilter[] filters = {new InputFilter.LengthFilter(10)};
        content.setFilters(filters);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (titleContent != null) {
            title.setText(titleContent);
        }
        if (right != null) {
            sure.setText(right);
        }
    }

    @Override
    protected void init() {

    }

    /**
     * Confirm with empty text only shows a toast and keeps the dialog open. The save callback is
     * set only through setSaveCallBack, so without that call confirm just closes the dialog.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure:
                if (StringUtil.isEmpty(content.getText().toString())) {
                    ToastTool.showNormalShort(activity, activity.getString(R.string.not_null));

                    return;
                }
                if (saveCallBack != null) {
                    saveCallBack.save(content.getText().toString());
                }
                dismiss();
                break;
            case R.id.cancel:
                if (cancelCallBack != null) {
                    cancelCallBack.cancel();
                }
                dismiss();
            default:
                break;
        }
    }

    public void setSaveCallBack(SaveCallBack saveCallBack) {
        this.saveCallBack = saveCallBack;
    }


    @Override
    protected int setLayoutId() {
        return R.layout.dialog_remote;
    }

    /**
     * Receives the entered text, read again from the box once confirm passes the empty check.
     */
    public interface SaveCallBack {
        void save(String content);
    }

    public interface CancelCallBack {
        void cancel();
    }
}
