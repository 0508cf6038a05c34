/*
 * Shows one of two images depending on a checked state: the selector drawable while checked, and
 * otherwise the drawable the view had at construction. setChecked only stores the state and
 * invalidates, and onDraw then applies the matching image. toggle applies the image at once
 * without changing the state.
 */
package com.selviro.wyboem.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.Checkable;

import com.selviro.wyboem.R;

public class SelectorImageView extends AppCompatImageView implements Checkable {


    private boolean isChecked;
    private Drawable mSelectorDrawable;
    private Drawable mDrawable;

    public SelectorImageView(Context context) {
        this(context, null);
    }

    public SelectorImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SelectorImageView);
        // Captured after the superclass constructor has applied the layout's image. Because onDraw
        // restores it whenever the view is unchecked, an image set from outside is replaced on the
        // next draw.
        mDrawable = getDrawable();
        mSelectorDrawable = array.getDrawable(1);
        isChecked = array.getBoolean(0, false);
        setChecked(isChecked);
        array.recycle();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a selector drawable, the original image is shown in both states.
        if (mSelectorDrawable != null && isChecked) {
            setImageDrawable(mSelectorDrawable);
        } else {
            setImageDrawable(mDrawable);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
    }

    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        if (isChecked()) {
            setImageDrawable(mSelectorDrawable);
        } else {
            setImageDrawable(mDrawable);
        }
    }

    public void toggle(boolean checked) {
        setChecked(checked);
        toggle();

    }

    /**
     * Flips the state and returns the new value, so a false state becomes true and true is
     * returned.
     */
    public boolean changeState() {
        setChecked(!isChecked);
        return isChecked;
    }
}
