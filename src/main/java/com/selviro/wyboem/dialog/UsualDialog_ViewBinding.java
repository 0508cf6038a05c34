/*
 * Connects a UsualDialog to its layout: it looks up the title, the content, the three buttons and
 * the card, stores them in the dialog's fields, and routes sure, cancel and bt_center clicks to
 * onViewClicked through debouncing listeners. unbind may run only once; it detaches those
 * listeners and nulls the fields.
 */
package com.selviro.wyboem.dialog;

import android.support.design.button.MaterialButton;
import android.support.design.card.MaterialCardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.wyboem.R;

public class UsualDialog_ViewBinding implements Unbinder {
  private UsualDialog target;

  private View view2131231060;

  private View view2131230784;

  private View view2131230778;

  public UsualDialog_ViewBinding(UsualDialog target) {
    // The search root is the window's decor view, so the dialog's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public UsualDialog_ViewBinding(final UsualDialog target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The content view must be a TextView here, unlike the EditText that RemoteDialog binds under
    // the same id; findRequiredViewAsType throws if the id is missing or the type does not match.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", MaterialButton.class);
    view2131231060 = view;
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
    view = Utils.findRequiredView(source, R.id.bt_center, "field 'btCenter' and method 'onViewClicked'");
    target.btCenter = Utils.castView(view, R.id.bt_center, "field 'btCenter'", MaterialButton.class);
    // Saved so unbind can remove the center button's listener; unlike in RemoteDialog, bt_center
    // is clickable here.
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lLayoutBg = Utils.findRequiredViewAsType(source, R.id.lLayout_bg, "field 'lLayoutBg'", MaterialCardView.class);
  }

  @Override
  public void unbind() {
    UsualDialog target = this.target;
    // A second unbind throws here instead of failing on the references that were already cleared.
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
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
  }
}
