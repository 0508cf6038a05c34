/*
 * Wires the sure and cancel views of a WarnDialog to its onViewClicked through debouncing
 * listeners, without storing any view in the dialog. unbind removes both listeners and may run
 * only once.
 */
package com.selviro.wyboem.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.wyboem.R;

public class WarnDialog_ViewBinding implements Unbinder {
  private WarnDialog target;

  private View view2131231060;

  private View view2131230784;

  public WarnDialog_ViewBinding(WarnDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public WarnDialog_ViewBinding(final WarnDialog target, View source) {
    this.target = target;

    View view;
    // Only the click method is bound, so the message names the method rather than a field; a
    // missing id throws.
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    view2131231060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view2131230784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulls target before clearing the listeners, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231060.setOnClickListener(null);
    view2131231060 = null;
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
  }
}
