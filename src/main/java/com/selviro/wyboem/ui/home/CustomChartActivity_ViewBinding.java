/*
 * Binds the chart view of CustomChartActivity's layout into its chart field and clears it again in
 * unbind, which may run only once.
 */
package com.selviro.wyboem.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.selviro.wyboem.R;

public class CustomChartActivity_ViewBinding implements Unbinder {
  private CustomChartActivity target;

  public CustomChartActivity_ViewBinding(CustomChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomChartActivity_ViewBinding(CustomChartActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout has no chart view or that view is not a
    // LineChart.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
  }

  @Override
  public void unbind() {
    CustomChartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
  }
}
