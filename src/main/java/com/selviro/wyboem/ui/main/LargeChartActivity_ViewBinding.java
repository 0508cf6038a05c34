/*
 * Binds LargeChartActivity's chart and its four text views by layout id, and clears them on
 * unbind. The one-argument constructor searches the window's decor view, and each lookup throws if
 * the id is missing or the view has another type. unbind drops the target first, so a second call
 * throws, and then nulls every bound field.
 */
package com.selviro.wyboem.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.selviro.wyboem.R;

public class LargeChartActivity_ViewBinding implements Unbinder {
  private LargeChartActivity target;

  public LargeChartActivity_ViewBinding(LargeChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LargeChartActivity_ViewBinding(LargeChartActivity target, View source) {
    this.target = target;

    target.mLineChar = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mLineChar'", LineChart.class);
    target.avg = Utils.findRequiredViewAsType(source, R.id.avg, "field 'avg'", TextView.class);
    target.min = Utils.findRequiredViewAsType(source, R.id.min, "field 'min'", TextView.class);
    target.max = Utils.findRequiredViewAsType(source, R.id.max, "field 'max'", TextView.class);
    target.chartV = Utils.findRequiredViewAsType(source, R.id.chart_v, "field 'chartV'", TextView.class);
  }

  @Override
  public void unbind() {
    LargeChartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineChar = null;
    target.avg = null;
    target.min = null;
    target.max = null;
    target.chartV = null;
  }
}
