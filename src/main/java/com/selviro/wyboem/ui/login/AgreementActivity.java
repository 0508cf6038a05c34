/*
 * Shows agreement text with a checkbox. Pressing commit hands result code 100 and whether the box
 * is ticked to showActivitySetResult.
 */
package com.selviro.wyboem.ui.login;

import android.support.design.button.MaterialButton;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selviro.wyboem.R;
import com.selviro.wyboem.base.BaseActivity;

public class AgreementActivity extends BaseActivity {
  @BindView(R.id.agreement)
  TextView agreement;
  @BindView(R.id.agree)
  CheckBox agree;
  @BindView(R.id.commit)
  MaterialButton commit;

  @Override
  protected int setLayoutId() {
    return R.layout.activity_agreement;
  }

  @Override
  protected void init() {
  	setConnectListener(false);
  }

  /**
   * Fires whatever the checkbox state is; an unticked box is reported as false rather than blocked
   * here.
   */
  @OnClick(R.id.commit)
  public void onViewClicked() {
		showActivitySetResult(100,agree.isChecked());
  }
}
