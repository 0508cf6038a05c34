/*
 * Finds each view the main screen uses by resource id in a given root view and stores it in the
 * matching field of the target activity, throwing if a view is missing or has the wrong type. Six
 * views (explain, remote, share, empty, holder, tips) also get a click listener that forwards to
 * the activity's onViewClicked. Those six views are also kept in this object so unbind can detach
 * their listeners. Call unbind once, after construction: it clears the fields and listeners, and a
 * second call throws.
 */
package com.selviro.wyboem.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.selviro.wyboem.R;
import com.selviro.wyboem.widget.MySeekBar;
import com.selviro.wyboem.widget.SelectorImageView;

public class BaseMainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared and makes a repeat unbind
   * throw.
   */
  private BaseMainActivity target;

  /**
   * This and the five fields below keep each clickable view so unbind can remove its listener.
   * Otherwise the anonymous listener, which captures the activity, would stay attached.
   */
  private View explainClickView;

  private View remoteClickView;

  private View shareClickView;

  private View emptyClickView;

  private View holderClickView;

  private View tipsClickView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   * If it is not, the first required lookup throws.
   */
  public BaseMainActivity_ViewBinding(BaseMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseMainActivity_ViewBinding(final BaseMainActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which needs both the untyped view (for the listener and the
    // stored reference) and the typed field.
    View view;
    target.auto = Utils.findRequiredViewAsType(source, R.id.auto, "field 'auto'", SelectorImageView.class);
    target.temp = Utils.findRequiredViewAsType(source, R.id.temp, "field 'temp'", ImageView.class);
    target.capa = Utils.findRequiredViewAsType(source, R.id.capa, "field 'capa'", SelectorImageView.class);
    target.diode = Utils.findRequiredViewAsType(source, R.id.diode, "field 'diode'", ImageView.class);
    target.ncv = Utils.findRequiredViewAsType(source, R.id.ncv, "field 'ncv'", SelectorImageView.class);
    target.hz = Utils.findRequiredViewAsType(source, R.id.hz, "field 'hz'", SelectorImageView.class);
    target.zero = Utils.findRequiredViewAsType(source, R.id.zero, "field 'zero'", ImageView.class);
    target.current = Utils.findRequiredViewAsType(source, R.id.current, "field 'current'", ImageView.class);
    target.hold = Utils.findRequiredViewAsType(source, R.id.hold, "field 'hold'", SelectorImageView.class);
    target.max_min = Utils.findRequiredViewAsType(source, R.id.max_min, "field 'max_min'", ImageView.class);
    target.v_set = Utils.findRequiredViewAsType(source, R.id.v_set, "field 'v_set'", ImageView.class);
    target.mvhz_set = Utils.findRequiredViewAsType(source, R.id.mvhz_set, "field 'mvhz_set'", ImageView.class);
    target.p_set = Utils.findRequiredViewAsType(source, R.id.p_set, "field 'p_set'", SelectorImageView.class);
    // Found and cast in two steps so the same view object can take the listener. The description
    // names both the field and the method, so a failure message says which binding broke.
    view = Utils.findRequiredView(source, R.id.explain, "field 'explain' and method 'onViewClicked'");
    target.explain = Utils.castView(view, R.id.explain, "field 'explain'", ImageView.class);
    explainClickView = view;
    // The debouncing listener drops a rapid repeat click, so one double tap does not run
    // onViewClicked twice. The clicked view is passed through so the single handler can tell the
    // six sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    // The id is v but the field is mUnitV; renaming either side must keep this pairing.
    target.mUnitV = Utils.findRequiredViewAsType(source, R.id.v, "field 'mUnitV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.remote, "field 'remote' and method 'onViewClicked'");
    target.remote = Utils.castView(view, R.id.remote, "field 'remote'", SelectorImageView.class);
    remoteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bluetooth = Utils.findRequiredViewAsType(source, R.id.bluetooth, "field 'bluetooth'", SelectorImageView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.conserve = Utils.findRequiredViewAsType(source, R.id.conserve, "field 'conserve'", ImageView.class);
    target.exit = Utils.findRequiredViewAsType(source, R.id.exit, "field 'exit'", ImageView.class);
    // Several ids here differ from their field names (seek_bar to seekBar, dc to icDc, chart to
    // mLineChar). Lookups go by id, so the layout ids must stay as written.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", MySeekBar.class);
    target.icDc = Utils.findRequiredViewAsType(source, R.id.dc, "field 'icDc'", ImageView.class);
    target.mLineChar = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mLineChar'", LineChart.class);
    target.avg = Utils.findRequiredViewAsType(source, R.id.avg, "field 'avg'", TextView.class);
    target.min = Utils.findRequiredViewAsType(source, R.id.min, "field 'min'", TextView.class);
    target.max = Utils.findRequiredViewAsType(source, R.id.max, "field 'max'", TextView.class);
    target.chartV = Utils.findRequiredViewAsType(source, R.id.chart_v, "field 'chartV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onViewClicked'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", ImageView.class);
    emptyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.holder, "field 'holder' and method 'onViewClicked'");
    target.holder = Utils.castView(view, R.id.holder, "field 'holder'", SelectorImageView.class);
    holderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFirstTable = Utils.findRequiredViewAsType(source, R.id.ll_first_table, "field 'llFirstTable'", LinearLayout.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tips, "field 'tips' and method 'onViewClicked'");
    target.tips = Utils.castView(view, R.id.tips, "field 'tips'", ImageView.class);
    tipsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.icTwo = Utils.findRequiredViewAsType(source, R.id.ic_two, "field 'icTwo'", ImageView.class);
    target.tvInrush = Utils.findRequiredViewAsType(source, R.id.tv_inrush, "field 'tvInrush'", TextView.class);
    target.tvPeak = Utils.findRequiredViewAsType(source, R.id.tv_peak, "field 'tvPeak'", TextView.class);
    target.tvAuto = Utils.findRequiredViewAsType(source, R.id.tv_auto, "field 'tvAuto'", TextView.class);
    target.tvRel = Utils.findRequiredViewAsType(source, R.id.tv_rel, "field 'tvRel'", TextView.class);
    target.tv_max = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tv_max'", TextView.class);
    target.tv_min = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tv_min'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target and nulls the field before clearing, so any later unbind call sees null
    // and throws IllegalStateException instead of running twice.
    BaseMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be released while the activity object lives on;
    // code that reads these fields after unbind gets null.
    target.auto = null;
    target.temp = null;
    target.capa = null;
    target.diode = null;
    target.ncv = null;
    target.hz = null;
    target.zero = null;
    target.current = null;
    target.hold = null;
    target.max_min = null;
    target.v_set = null;
    target.mvhz_set = null;
    target.p_set = null;
    target.explain = null;
    target.count = null;
    target.mUnitV = null;
    target.remote = null;
    target.bluetooth = null;
    target.share = null;
    target.conserve = null;
    target.exit = null;
    target.seekBar = null;
    target.icDc = null;
    target.mLineChar = null;
    target.avg = null;
    target.min = null;
    target.max = null;
    target.chartV = null;
    target.empty = null;
    target.holder = null;
    target.llFirstTable = null;
    target.info = null;
    target.tips = null;
    target.icTwo = null;
    target.tvInrush = null;
    target.tvPeak = null;
    target.tvAuto = null;
    target.tvRel = null;
    target.tv_max = null;
    target.tv_min = null;

    // Each listener is removed before its view reference is dropped, because only this object
    // still holds these views and the listeners reference the target activity.
    explainClickView.setOnClickListener(null);
    explainClickView = null;
    remoteClickView.setOnClickListener(null);
    remoteClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    emptyClickView.setOnClickListener(null);
    emptyClickView = null;
    holderClickView.setOnClickListener(null);
    holderClickView = null;
    tipsClickView.setOnClickListener(null);
    tipsClickView = null;
  }
}
