// Stand-in for MPAndroidChart's com.github.mikephil.charting.listener.ChartTouchListener (3.1.x): only its
// ChartGesture enum, the last gesture the stand-in LineChart reports to OnChartGestureListener.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {

    public enum ChartGesture {
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }
}
