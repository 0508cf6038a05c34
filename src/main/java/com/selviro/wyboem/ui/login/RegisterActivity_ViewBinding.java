/*
 * Connects the register layout's views to RegisterActivity's fields and sends clicks on register,
 * agree, agreement and sendVer to the activity's onViewClicked. Each view is found by id under a
 * source view, and a missing view or wrong type stops binding with an error. The four clickable
 * views are also held here so their listeners can be removed later. unbind nulls every bound field
 * and listener, and throws if it is called a second time.
 */
package com.selviro.wyboem.ui.login;

import android.support.design.button.MaterialButton;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.wyboem.R;
import com.selviro.wyboem.widget.TitleBar;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; the null left by unbind makes a second call
   * throw.
   */
  private RegisterActivity target;

  /**
   * In order these hold register, agree, agreement and sendVer, kept only for removing listeners
   * in unbind.
   */
  private View view2131296920;

  private View view2131296266;

  private View view2131296269;

  private View view2131296846;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", MaterialButton.class);
    view2131296920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // agree is bound to onViewClicked like the others, but the activity's switch has no case for
    // it, so a click only toggles the box.
    view = Utils.findRequiredView(source, R.id.agree, "field 'agree' and method 'onViewClicked'");
    target.agree = Utils.castView(view, R.id.agree, "field 'agree'", CheckBox.class);
    view2131296266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onViewClicked'");
    target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", TextView.class);
    view2131296269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // etEmail, etVerification, pwdSure and ll have no click handler, so they are only assigned
    // here and nulled in unbind.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_ver, "field 'sendVer' and method 'onViewClicked'");
    target.sendVer = Utils.castView(view, R.id.send_ver, "field 'sendVer'", Button.class);
    view2131296846 = view;
    // Debouncing means only one of several rapid taps on the send button reaches sendSMS,
    // alongside the activity's timer lock.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.pwdSure = Utils.findRequiredViewAsType(source, R.id.pwd_sure, "field 'pwdSure'", EditText.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target goes null on the first unbind, so calling it again throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.account = null;
    target.pwd = null;
    target.register = null;
    target.agree = null;
    target.agreement = null;
    target.etEmail = null;
    target.etVerification = null;
    target.sendVer = null;
    target.pwdSure = null;
    target.ll = null;

    // Listeners are removed through the held views because the activity's fields were already
    // nulled above.
    view2131296920.setOnClickListener(null);
    view2131296920 = null;
    view2131296266.setOnClickListener(null);
    view2131296266 = null;
    view2131296269.setOnClickListener(null);
    view2131296269 = null;
    view2131296846.setOnClickListener(null);
    view2131296846 = null;
  }
}
