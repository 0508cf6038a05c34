/*
 * Binds a ForgetPwdActivity's eight views by id and sends clicks on the send-code and reset
 * buttons to its onViewClicked(View), which switches on the view id. unbind nulls every bound
 * field, detaches both listeners and may be called only once.
 */
package com.selviro.wyboem.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.button.MaterialButton;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.wyboem.R;
import com.selviro.wyboem.widget.TitleBar;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * The two click views are kept only so unbind can remove their listeners.
   */
  private View sendVerClickView;

  private View resetClickView;

  /**
   * Uses the window's decor view as the root, so the ids may sit anywhere in the activity's
   * content.
   */
  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    // Each lookup throws, quoting its description, if the id is absent or, for the typed lookups,
    // if the view has another class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
    View view;
    target.sendVer = Utils.castView(view = Utils.findRequiredView(source, R.id.send_ver, "field 'sendVer' and method 'onViewClicked'"), R.id.send_ver, "field 'sendVer'", Button.class);
    sendVerClickView = view;
    // Because of debouncing, a double tap on send-code triggers one request: further clicks are
    // ignored until the listener's posted task runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    target.pwdSure = Utils.findRequiredViewAsType(source, R.id.pwd_sure, "field 'pwdSure'", EditText.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.reset = Utils.castView(view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'onViewClicked'"), R.id.reset, "field 'reset'", MaterialButton.class);
    resetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // Clearing target right after this check makes a second unbind fail here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.etEmail = null;
    target.etVerification = null;
    target.sendVer = null;
    target.pwd = null;
    target.pwdSure = null;
    target.ll = null;
    target.reset = null;

    // Removing the listeners drops the anonymous handlers' reference to the activity.
    sendVerClickView.setOnClickListener(null);
    sendVerClickView = null;
    resetClickView.setOnClickListener(null);
    resetClickView = null;
  }
}
