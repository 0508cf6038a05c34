// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis (3.1.x): the left or right value axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
