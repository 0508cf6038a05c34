/*
 * Builds a title bar by inflating title_bar into itself, exposing a title, a left image, a right
 * text and an update icon. Left clicks go to the LeftCallback when one is set, and otherwise
 * finish the hosting Activity. Right clicks go to the RightCallback, or do nothing without one.
 * The callbacks are read at click time, so they can be set at any point after construction.
 */
package com.selviro.wyboem.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selviro.wyboem.R;

public class TitleBar extends RelativeLayout {

    private Activity activity;
    private TextView titleName;
    private RightCallback mRightCallback;
    private LeftCallback mLeftCallback;
    private TextView right;
    private ImageView left;
    private ImageView update;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be an Activity, since the default left action finishes it; any other
        // context makes this cast throw.
        activity = (Activity) context;
        init();
    }


    /**
     * Each title setter also makes the title visible.
     */
    public void setTitle(int res) {
        titleName.setVisibility(VISIBLE);
        titleName.setText(res);
    }

    /**
     * Takes a color resource id and resolves it, not a packed color value.
     */
    public void setTitleColor(int color) {
        titleName.setTextColor(getResources().getColor(color));
    }

    public void setTitle(String res) {
        titleName.setVisibility(VISIBLE);
        titleName.setText(res);
    }

    public void setLeftImg(int res) {
        left.setImageResource(res);
    }

    public void setRightText(int res) {
        right.setText(res);
    }

    public void setRightGone() {
        right.setVisibility(GONE);
    }

    public void setLeftGone() {
        left.setVisibility(GONE);
    }

    private void init() {
        // Passing this as the root attaches the layout's views here, so the lookups below search
        // the bar's own children.
        View titleBar = inflate(getContext(), R.layout.title_bar, this);
        titleName = titleBar.findViewById(R.id.title_name);
        right = titleBar.findViewById(R.id.right);
        left = titleBar.findViewById(R.id.left);
        update = titleBar.findViewById(R.id.update);

        right.setOnClickListener(v -> {
            if (mRightCallback != null) {
                mRightCallback.rightCallback(v);
            }
        });
        left.setOnClickListener(v -> {
            if (mLeftCallback != null) {
                mLeftCallback.leftCallback(v);
            } else {
                activity.finish();
            }
        });


    }

    public void setmLeftCallback(LeftCallback mLeftCallback) {
        this.mLeftCallback = mLeftCallback;
    }

    public void setmRightCallback(RightCallback mRightCallback) {
        this.mRightCallback = mRightCallback;
    }

    public interface RightCallback {
        void rightCallback(View v);
    }

    public interface LeftCallback {
        void leftCallback(View v);
    }

    public void setUpdateShow(boolean isShow){

        update.setVisibility(isShow?VISIBLE:GONE);
    }
}
