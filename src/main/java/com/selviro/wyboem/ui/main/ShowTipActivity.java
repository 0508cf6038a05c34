/*
 * Shows the activity_show_tip layout and closes it when onViewClicked is called, which the binding
 * wires to the image.
 */
package com.selviro.wyboem.ui.main;

import android.widget.ImageView;

import com.selviro.wyboem.R;
import com.selviro.wyboem.base.BaseActivity;

public class ShowTipActivity extends BaseActivity {


    ImageView img;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_show_tip;
    }

    @Override
    protected void init() {

    }

    public void onViewClicked() {
        finish();
    }
}
