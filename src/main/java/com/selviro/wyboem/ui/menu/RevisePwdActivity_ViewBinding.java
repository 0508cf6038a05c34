/*
 * Finds the password-change screen's views by id, stores them in RevisePwdActivity's fields and
 * attaches click handlers; unbind undoes all of it. Both the confirmation field and the reset
 * button forward clicks to onViewClicked through butterknife's debouncing listener, which
 * collapses rapid repeated taps into one. The binding keeps the target and the two clickable views
 * until unbind clears them.
 */
package com.selviro.wyboem.ui.menu;

import android.support.annotation.UiThread;
import android.support.design.button.MaterialButton;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.wyboem.R;
import com.selviro.wyboem.widget.TitleBar;

public class RevisePwdActivity_ViewBinding implements Unbinder {
  private RevisePwdActivity target;

  private View pwdSureView;

  private View resetPwdView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set. A
   * missing required id makes Utils throw.
   */
  @UiThread
  public RevisePwdActivity_ViewBinding(RevisePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RevisePwdActivity_ViewBinding(final RevisePwdActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.oldPwd = Utils.findRequiredViewAsType(source, R.id.old_pwd, "field 'oldPwd'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    // One local view is reused for each clickable control, so it can be cast into the target's
    // field and also kept for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.pwd_sure, "field 'pwdSure' and method 'onViewClicked'");
    target.pwdSure = Utils.castView(view, R.id.pwd_sure, "field 'pwdSure'", EditText.class);
    pwdSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.reset_pwd, "field 'resetPwd' and method 'onViewClicked'");
    target.resetPwd = Utils.castView(view, R.id.reset_pwd, "field 'resetPwd'", MaterialButton.class);
    resetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RevisePwdActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.oldPwd = null;
    target.pwd = null;
    target.pwdSure = null;
    target.ll = null;
    target.resetPwd = null;

    // Listeners are detached before the view references are dropped, so the views no longer hold
    // callbacks into the activity.
    pwdSureView.setOnClickListener(null);
    pwdSureView = null;
    resetPwdView.setOnClickListener(null);
    resetPwdView = null;
  }
}
