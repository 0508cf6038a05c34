// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineDataSet (3.1.x): the caller's entry list
// (kept, not copied) and the line's style. addEntry/clear may come from another thread; the chart draws a copy.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {

    private final List<Entry> mValues;
    private int mColor = 0xff8ceaff;
    private int mCircleColor = 0xff8ceaff;
    private float mLineWidth = 2.5f;
    private boolean mDrawCircles = true;
    private boolean mDrawValues = true;
    private int mValueTextColor = 0xff000000;
    private int mHighLightColor = 0xffbb7373;

    public LineDataSet(List<Entry> yVals, String label) {
        // The label is dropped here, while MPAndroidChart keeps it as the set's label.
        mValues = yVals;
    }

    public boolean addEntry(Entry e) {
        synchronized (mValues) {
            // Only adds the entry. MPAndroidChart's addEntry also widens the set's min/max to fit
            // it.
            return mValues.add(e);
        }
    }

    public void clear() {
        synchronized (mValues) {
            mValues.clear();
        }
    }

    /** 绘制用的副本 */
    public List<Entry> copyEntries() {
        synchronized (mValues) {
            return new ArrayList<>(mValues);
        }
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public int getCircleColor() {
        return mCircleColor;
    }

    /** 线宽，单位 dp */
    public void setLineWidth(float width) {
        // Stored as given. MPAndroidChart clamps the width to 0–10 and converts it from dp to
        // pixels.
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    public int getHighLightColor() {
        return mHighLightColor;
    }
}
