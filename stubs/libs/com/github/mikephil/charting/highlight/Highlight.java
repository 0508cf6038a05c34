// Stand-in for MPAndroidChart's com.github.mikephil.charting.highlight.Highlight (3.1.x): the tapped value.
package com.github.mikephil.charting.highlight;

public class Highlight {

    /**
     * Holds no y value or pixel position, unlike MPAndroidChart's Highlight.
     */
    private final float mX;
    private final int mDataSetIndex;

    public Highlight(float x, int dataSetIndex) {
        mX = x;
        mDataSetIndex = dataSetIndex;
    }

    public float getX() {
        return mX;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }
}
