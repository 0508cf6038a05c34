// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.ComponentBase (3.1.x): on/off, text color and size.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean mEnabled = true;
    private int mTextColor = 0xff000000;
    private float mTextSize = 10f;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    /** 字号，单位 dp */
    public void setTextSize(float size) {
        // Stored as given. MPAndroidChart clamps the size to 6–24 and converts it from dp to
        // pixels.
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }
}
