/*
 * General prompt dialog set up through its Builder. build() asks getInstance for a fresh dialog,
 * which replaces the one held in a static field, and attaches the builder. init later copies the
 * builder's text, visibility, color, icon and callbacks onto the views. Clicks go to the left,
 * right or center callback along with the dialog itself, which leaves dismissal to the caller.
 */
package com.selviro.wyboem.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.button.MaterialButton;
import android.support.design.card.MaterialCardView;
import android.view.View;
import android.widget.TextView;

import com.selviro.wyboem.R;
import com.selviro.wyboem.base.BaseDialog;
import com.selviro.yscocomodule.util.UsualTool;

/**
 * 描述：通用提示dialog
 */

public class UsualDialog extends BaseDialog {
    /**
     * Latest dialog created by getInstance; dismissing any instance sets it to null.
     */
    private static UsualDialog dialog;
    Builder mBuilder;
    TextView title;
    TextView content;
    MaterialButton sure;
    MaterialButton cancel;
    MaterialButton btCenter;
    MaterialCardView lLayoutBg;

    public UsualDialog setBuilder(Builder builder) {
        this.mBuilder = builder;
        return this;
    }

    public UsualDialog(Activity activity) {
        super(activity);
    }

    private IUsualDialog iUsualDialog;

    private CenterClick centerClick;

    /**
     * Dereferences mBuilder with no null check, so setBuilder must come first; build() sets it
     * before returning the dialog.
     */
    @Override
    protected void init() {

        content.setText(mBuilder.content);
        if (mBuilder.left != null) {
            sure.setText(mBuilder.left);
        }
        if (mBuilder.right != null) {
            cancel.setText(mBuilder.right);
        }
        // The builder defaults titleShow to false, so the title stays INVISIBLE, keeping its
        // space, unless setTitleShow(true) was called.
        if (mBuilder.titleShow != null) {
            title.setVisibility(mBuilder.titleShow == true ? View.VISIBLE : View.INVISIBLE);
        }
        // Center mode swaps the two buttons for a single one: sure and cancel become GONE and free
        // their space.
        if (mBuilder.centerShow != null && mBuilder.centerShow == true) {
            btCenter.setVisibility(View.VISIBLE);
            sure.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
        }
        // 0 means no color was chosen; any other value is looked up as a color resource id, not
        // used as a raw ARGB value.
        if (mBuilder.centerColor != 0) {
            btCenter.setTextColor(activity.getResources().getColor(mBuilder.centerColor));
        }
        if (mBuilder.titleContent != null) {
            title.setText(mBuilder.titleContent);
        }
        // 0 means no image; any other value is handed on as the image to place at the title's
        // right.
        if (mBuilder.rightImage != 0) {
            UsualTool.setImageRight(activity, title, mBuilder.rightImage);
        }
        if (mBuilder.centerContent != null) {
            btCenter.setText(mBuilder.centerContent);
        }
        if (mBuilder.iUsualDialog != null) {
            iUsualDialog = mBuilder.iUsualDialog;
        }
        if (mBuilder.centerClick != null) {
            centerClick = mBuilder.centerClick;
        }
    }


    /**
     * Collects settings in public fields; nothing is checked until init applies them.
     */
    public static class Builder {
        Activity context;
        public CharSequence content, titleContent, centerContent;
        public int rightImage;
        public String left, right;
        public IUsualDialog iUsualDialog;
        /**
         * Boxed Booleans that default to false; if either is null, init leaves that view as laid
         * out.
         */
        public Boolean titleShow = false, centerShow = false;
        public int centerColor;
        public CenterClick centerClick;

        public Builder(Activity context) {
            this.context = context;
        }

        public Builder setIUsualDialog(IUsualDialog iUsualDialog) {
            this.iUsualDialog = iUsualDialog;
            return this;
        }

        public Builder setCenterShow(boolean isShow) {
            this.centerShow = isShow;
            return this;
        }

        public Builder setTitleShow(boolean isShow) {
            this.titleShow = isShow;
            return this;
        }

        public Builder setRightImage(int rid) {
            this.rightImage = rid;
            return this;
        }

        public Builder setCenterCallback(CenterClick centerClick) {
            this.centerClick = centerClick;
            return this;
        }

        public Builder setContentText(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setTitleContent(CharSequence titleContent) {
            this.titleContent = titleContent;
            return this;
        }

        public Builder setCenterContent(CharSequence centerContent) {
            this.centerContent = centerContent;
            return this;
        }

        public Builder setLeft(String left) {
            this.left = left;
            return this;
        }

        public Builder setCenterColor(int centerColor) {
            this.centerColor = centerColor;
            return this;
        }


        public Builder setRight(String right) {
            this.right = right;
            return this;
        }

        /**
         * Each call drops the static reference to any earlier dialog and returns a new one.
         */
        public UsualDialog build() {
            return UsualDialog.getInstance(context).setBuilder(this);
        }
    }


    @Override
    protected int setLayoutId() {
        return R.layout.dialog_base;
    }

    /**
     * No branch dismisses the dialog; a callback must call dismiss on the dialog passed to it. A
     * click with no callback set does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure:
                if (iUsualDialog != null)
                    iUsualDialog.leftClick(view, this);
                break;
            case R.id.cancel:
                if (iUsualDialog != null)
                    iUsualDialog.rightClick(view, this);
                break;
            case R.id.bt_center:
                if (centerClick != null) {
                    centerClick.centerCallback(view, this);
                }
            default:
                break;
        }
    }

    public interface IUsualDialog {
        void leftClick(View view, Dialog dialog);

        void rightClick(View view, Dialog dialog);
    }


    /**
     * Trace: if the held dialog is not showing, it is dismissed. Either way the field is then
     * nulled and a new dialog is created. A dialog still on screen therefore stays visible but is
     * no longer referenced here. Only the construction sits inside the synchronized block.
     */
    public static UsualDialog getInstance(Activity activity) {

        if (dialog != null && !dialog.isShowing()) {
            dialog.dismiss();
        }
        if (dialog != null) {
            dialog = null;
        }
        if (dialog == null) {
            synchronized (UsualDialog.class) {
                dialog = new UsualDialog(activity);
            }
        }
        return dialog;
    }

    /**
     * Clears the static field, so a dismissed dialog is not kept alive through it.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        dialog = null;
    }

    public interface CenterClick {
        void centerCallback(View view, Dialog dialog);
    }
}
