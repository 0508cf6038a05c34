// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.IMarker (3.1.x): what a chart draws at the
// tapped value.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public interface IMarker {

    /** 相对于点的偏移 */
    MPPointF getOffset();

    void refreshContent(Entry e, Highlight highlight);

    /** 画在点 (posX, posY) 处 */
    void draw(Canvas canvas, float posX, float posY);
}
