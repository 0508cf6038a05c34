// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.MarkerView (3.1.x): a layout drawn at the
// tapped value, kept inside the chart.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {

    private LineChart mChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setChartView(LineChart chart) {
        mChart = chart;
    }

    /** 相对于点的偏移 */
    public MPPointF getOffset() {
        return new MPPointF(0, 0);
    }

    /** 子类在这里填入内容后调用 super 重新排版 */
    public void refreshContent(Entry e, Highlight highlight) {
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(spec, spec);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** 画在点 (posX, posY) 处，不超出图表 */
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffset();
        // A chart must be set first, because a null mChart throws here. MPAndroidChart instead
        // skips the right and bottom limits when it has no chart.
        float x = Math.max(0, Math.min(posX + offset.x, mChart.getWidth() - getWidth()));
        float y = Math.max(0, Math.min(posY + offset.y, mChart.getHeight() - getHeight()));
        int save = canvas.save();
        canvas.translate(x, y);
        draw(canvas);
        canvas.restoreToCount(save);
    }
}
