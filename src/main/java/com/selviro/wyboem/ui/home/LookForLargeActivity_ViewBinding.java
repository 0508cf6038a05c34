/*
 * Fills the chart field and the four text view fields of LookForLargeActivity by id from its
 * window's view tree, and clears them again in unbind.
 */
package com.selviro.wyboem.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.selviro.wyboem.R;

public class LookForLargeActivity_ViewBinding implements Unbinder {
  private LookForLargeActivity target;

  @UiThread
  public LookForLargeActivity_ViewBinding(LookForLargeActivity target) {
    // Uses the decor view as the root, so all five ids must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookForLargeActivity_ViewBinding(LookForLargeActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the description, when the id is missing or
    // the view is of another type, so a layout lacking any of these views fails here.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.avg = Utils.findRequiredViewAsType(source, R.id.avg, "field 'avg'", TextView.class);
    target.min = Utils.findRequiredViewAsType(source, R.id.min, "field 'min'", TextView.class);
    target.max = Utils.findRequiredViewAsType(source, R.id.max, "field 'max'", TextView.class);
    target.chartV = Utils.findRequiredViewAsType(source, R.id.chart_v, "field 'chartV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookForLargeActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.avg = null;
    target.min = null;
    target.max = null;
    target.chartV = null;
  }
}
