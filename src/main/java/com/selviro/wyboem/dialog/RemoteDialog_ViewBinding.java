/*
 * Connects a RemoteDialog to its layout: it finds each view under a root view, stores it in the
 * dialog's fields, and routes sure and cancel clicks to onViewClicked. unbind may be called only
 * once; it clears both the fields and the listeners.
 */
package com.selviro.wyboem.dialog;

import android.support.design.button.MaterialButton;
import android.support.design.card.MaterialCardView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.wyboem.R;

public class RemoteDialog_ViewBinding implements Unbinder {
  private RemoteDialog target;

  private View view2131231060;

  private View view2131230784;

  public RemoteDialog_ViewBinding(RemoteDialog target) {
    // Uses the dialog window's decor view as the search root, so the layout must already be set on
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  public RemoteDialog_ViewBinding(final RemoteDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing
    // from the layout.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", MaterialButton.class);
    // Kept so unbind can detach this listener later.
    view2131231060 = view;
    // The debouncing listener drops any further click that arrives before the first has been
    // handled, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", MaterialButton.class);
    view2131230784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without listeners, so onViewClicked never receives these ids.
    target.btCenter = Utils.findRequiredViewAsType(source, R.id.bt_center, "field 'btCenter'", MaterialButton.class);
    target.lLayoutBg = Utils.findRequiredViewAsType(source, R.id.lLayout_bg, "field 'lLayoutBg'", MaterialCardView.class);
  }

  @Override
  public void unbind() {
    RemoteDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.sure = null;
    target.cancel = null;
    target.btCenter = null;
    target.lLayoutBg = null;

    view2131231060.setOnClickListener(null);
    view2131231060 = null;
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
  }
}
