/*
 * Fills SettingActivity's view fields by id and sends clicks on the enable checkbox to the
 * no-argument onViewClicked through a debouncing listener. unbind clears the fields and that
 * listener. Only the checkbox gets its own field here, because it is the one view whose listener
 * must be removed later.
 */
package com.selviro.wyboem.ui.menu;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.wyboem.R;
import com.selviro.wyboem.widget.TitleBar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View settingOpenView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    View view;
    // The clicked view passed to doClick is dropped, because the target method takes no argument.
    view = Utils.findRequiredView(source, R.id.setting_open, "field 'settingOpen' and method 'onViewClicked'");
    target.settingOpen = Utils.castView(view, R.id.setting_open, "field 'settingOpen'", CheckBox.class);
    settingOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.max = Utils.findRequiredViewAsType(source, R.id.max, "field 'max'", EditText.class);
    target.min = Utils.findRequiredViewAsType(source, R.id.min, "field 'min'", EditText.class);
    target.minute = Utils.findRequiredViewAsType(source, R.id.minute, "field 'minute'", EditText.class);
    target.second = Utils.findRequiredViewAsType(source, R.id.second, "field 'second'", EditText.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // This guard makes a second unbind throw, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.settingOpen = null;
    target.max = null;
    target.min = null;
    target.minute = null;
    target.second = null;

    // The constructor set settingOpenView, so it is non-null whenever target was.
    settingOpenView.setOnClickListener(null);
    settingOpenView = null;
  }
}
