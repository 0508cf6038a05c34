/*
 * Connects the login layout's views to LoginActivity's fields and sends clicks on login,
 * forgetPwd, register and noLogin to the activity's one onViewClicked method, following
 * ButterKnife's Unbinder contract. The constructor looks up every view by id under a source view
 * and stops with an error if one is missing or has the wrong type. The clickable views are also
 * held here so unbind can later remove their listeners. unbind clears the activity's fields and
 * those listeners, and can run only once.
 */
package com.selviro.wyboem.ui.login;

import android.support.design.button.MaterialButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.wyboem.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; unbind nulls it, and a later call to unbind sees the null and fails.
   */
  private LoginActivity target;

  /**
   * The four view fields hold login, forgetPwd, register and noLogin in that order, only so unbind
   * can remove their click listeners.
   */
  private View view2131296729;

  private View view2131296858;

  private View view2131296920;

  private View view2131296582;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Lookups start at the window's decor view, so the activity's content must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    // The view is found once as a plain View so one reference can serve both the typed field and
    // the listener; the text describes both uses for the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", MaterialButton.class);
    view2131296729 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
    // reaches onViewClicked once, and the activity tells the buttons apart by the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd, "field 'forgetPwd' and method 'onViewClicked'");
    target.forgetPwd = Utils.castView(view, R.id.forget_pwd, "field 'forgetPwd'", TextView.class);
    view2131296858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    view2131296920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // line and ll get no listener, so unbind only has to null their fields.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.no_login, "field 'noLogin' and method 'onViewClicked'");
    target.noLogin = Utils.castView(view, R.id.no_login, "field 'noLogin'", TextView.class);
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Nulling target on the first call makes a second unbind throw instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.account = null;
    target.pwd = null;
    target.login = null;
    target.forgetPwd = null;
    target.register = null;
    target.line = null;
    target.ll = null;
    target.noLogin = null;

    // The held references still point at the views after the activity's fields were nulled above,
    // so they are the only way left to detach the listeners.
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131296858.setOnClickListener(null);
    view2131296858 = null;
    view2131296920.setOnClickListener(null);
    view2131296920 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
  }
}
