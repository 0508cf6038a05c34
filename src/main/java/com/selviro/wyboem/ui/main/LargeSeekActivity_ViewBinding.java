/*
 * Binds LargeSeekActivity's seek bar, number and unit text, two icons, four indicator labels and
 * the double-tap table by layout id. The one-argument constructor searches the window's decor
 * view, and each lookup throws if the id is missing or the view has another type. unbind drops the
 * target first, so a second call throws IllegalStateException, and then nulls every bound field so
 * the activity no longer holds the views.
 */
package com.selviro.wyboem.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.wyboem.R;
import com.selviro.wyboem.widget.MySeekBar;

public class LargeSeekActivity_ViewBinding implements Unbinder {
  private LargeSeekActivity target;

  public LargeSeekActivity_ViewBinding(LargeSeekActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LargeSeekActivity_ViewBinding(LargeSeekActivity target, View source) {
    this.target = target;

    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", MySeekBar.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.icDc = Utils.findRequiredViewAsType(source, R.id.dc, "field 'icDc'", ImageView.class);
    target.icTwo = Utils.findRequiredViewAsType(source, R.id.ic_two, "field 'icTwo'", ImageView.class);
    target.v = Utils.findRequiredViewAsType(source, R.id.v, "field 'v'", TextView.class);
    target.tvInrush = Utils.findRequiredViewAsType(source, R.id.tv_inrush, "field 'tvInrush'", TextView.class);
    target.tvPeak = Utils.findRequiredViewAsType(source, R.id.tv_peak, "field 'tvPeak'", TextView.class);
    target.tvAuto = Utils.findRequiredViewAsType(source, R.id.tv_auto, "field 'tvAuto'", TextView.class);
    target.tvRel = Utils.findRequiredViewAsType(source, R.id.tv_rel, "field 'tvRel'", TextView.class);
    target.llFirstTable = Utils.findRequiredViewAsType(source, R.id.ll_first_table, "field 'llFirstTable'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LargeSeekActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;
    target.count = null;
    target.icDc = null;
    target.icTwo = null;
    target.v = null;
    target.tvInrush = null;
    target.tvPeak = null;
    target.tvAuto = null;
    target.tvRel = null;
    target.llFirstTable = null;
  }
}
