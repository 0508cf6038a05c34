// Stand-in for MPAndroidChart's com.github.mikephil.charting.formatter.ValueFormatter (3.1.x): turns an axis value
// into its label. What XAxis.getValueFormatter() returns.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public abstract class ValueFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("###,###,##0.###");

    public String getFormattedValue(float value) {
        return mFormat.format(value);
    }
}
