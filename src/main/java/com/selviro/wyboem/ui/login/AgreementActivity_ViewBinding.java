/*
 * Binds an AgreementActivity's text, checkbox and commit button by id and routes commit clicks to
 * onViewClicked. unbind clears the three fields and the listener, and it can run only once.
 */
package com.selviro.wyboem.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.button.MaterialButton;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.wyboem.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  private View commitClickView;

  /**
   * For an activity, the window's decor view is the root under which all three ids are looked up.
   */
  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", TextView.class);
    target.agree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'agree'", CheckBox.class);
    View view;
    target.commit = Utils.castView(view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'"), R.id.commit, "field 'commit'", MaterialButton.class);
    commitClickView = view;
    // The debouncing listener drops further clicks until a task it posts to the view has run, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementActivity target = this.target;
    // A second unbind throws here, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agreement = null;
    target.agree = null;
    target.commit = null;

    commitClickView.setOnClickListener(null);
    commitClickView = null;
  }
}
