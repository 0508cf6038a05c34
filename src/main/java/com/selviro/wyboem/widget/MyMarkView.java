/*
 * Draws the chart marker for a tapped point as one text line, the x value run through the given
 * formatter followed by the raw y value, placed centered above the point.
 */
package com.selviro.wyboem.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * 图表点击处显示的标记: 横轴标签和数值.
 */
public class MyMarkView extends MarkerView {
    private final TextView tvContent;
    private final ValueFormatter xAxisValueFormatter;

    public MyMarkView(Context context, ValueFormatter xAxisValueFormatter) {
        // Uses the platform's single-line list item layout, so its text view is found under
        // android.R.id.text1.
        super(context, android.R.layout.simple_list_item_1);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = findViewById(android.R.id.text1);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // If the formatter turns x into A and y is 1.5, the marker reads A : 1.5; the text is set
        // before super, which measures and lays out the marker.
        tvContent.setText(xAxisValueFormatter.getFormattedValue(e.getX()) + " : " + e.getY());
        super.refreshContent(e, highlight);
    }

    /**
     * 标记在点的正上方
     */
    @Override
    public MPPointF getOffset() {
        // Shifts left by half the width and up by the full height, so the marker's bottom center
        // sits on the point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
