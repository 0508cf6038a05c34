/*
 * Assigns MenuActivity's title, menu rows, floating switch and language label from views found by
 * id. It attaches debouncing click listeners to the eight clickable rows, and all of them call
 * MenuActivity.onViewClicked, which tells them apart by view id. Each clickable view is kept in
 * its own field so unbind can remove its listener later. unbind clears every field it assigned,
 * and it may be called only once.
 */
package com.selviro.wyboem.ui.menu;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.wyboem.R;
import com.selviro.wyboem.widget.TitleBar;

public class MenuActivity_ViewBinding implements Unbinder {
  private MenuActivity target;

  private View view2131230856;

  private View view2131231122;

  private View view2131230894;

  private View view2131230735;

  private View view2131231028;

  private View view2131230852;

  private View view2131230993;

  private View view2131230942;

  public MenuActivity_ViewBinding(MenuActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MenuActivity_ViewBinding(final MenuActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    // explain is looked up once as a View, cast into its field, and kept for unbind; the same
    // pattern repeats for each clickable row below.
    view = Utils.findRequiredView(source, R.id.explain, "field 'explain' and method 'onViewClicked'");
    target.explain = Utils.castView(view, R.id.explain, "field 'explain'", TextView.class);
    view2131230856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The use_tip id is bound to the field useTip, and its clicks share the onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.use_tip, "field 'useTip' and method 'onViewClicked'");
    target.useTip = Utils.castView(view, R.id.use_tip, "field 'useTip'", TextView.class);
    view2131231122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clicking the language row leads onViewClicked to start LanguageActivity.
    view = Utils.findRequiredView(source, R.id.language, "field 'language' and method 'onViewClicked'");
    target.language = Utils.castView(view, R.id.language, "field 'language'", TextView.class);
    view2131230894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clicking the about row leads onViewClicked to open AboutActivity.
    view = Utils.findRequiredView(source, R.id.about, "field 'about' and method 'onViewClicked'");
    target.about = Utils.castView(view, R.id.about, "field 'about'", TextView.class);
    view2131230735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clicking the setting row leads onViewClicked to start SettingActivity.
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", TextView.class);
    view2131231028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clicking the exit row leads onViewClicked to show the exit dialog and its logout flow.
    view = Utils.findRequiredView(source, R.id.exit, "field 'exit' and method 'onViewClicked'");
    target.exit = Utils.castView(view, R.id.exit, "field 'exit'", TextView.class);
    view2131230852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // floatOpen gets no click listener here; MenuActivity.init attaches its own checked-change
    // listener after restoring the saved state.
    target.floatOpen = Utils.findRequiredViewAsType(source, R.id.float_open, "field 'floatOpen'", CheckBox.class);
    // The reset_pwd id is bound to the field resetPwd, and its click opens RevisePwdActivity.
    view = Utils.findRequiredView(source, R.id.reset_pwd, "field 'resetPwd' and method 'onViewClicked'");
    target.resetPwd = Utils.castView(view, R.id.reset_pwd, "field 'resetPwd'", TextView.class);
    view2131230993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // nowLanguage is display-only; getSelectLanguage in MenuActivity sets its text.
    target.nowLanguage = Utils.findRequiredViewAsType(source, R.id.now_language, "field 'nowLanguage'", TextView.class);
    // The normal_question id is bound to the field normalQuestion, the last of the eight clickable
    // rows.
    view = Utils.findRequiredView(source, R.id.normal_question, "field 'normalQuestion' and method 'onViewClicked'");
    target.normalQuestion = Utils.castView(view, R.id.normal_question, "field 'normalQuestion'", TextView.class);
    view2131230942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MenuActivity target = this.target;
    // A repeated unbind finds target null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven view fields on the activity are nulled, including the ones that never had
    // listeners.
    target.title = null;
    target.explain = null;
    target.useTip = null;
    target.language = null;
    target.about = null;
    target.setting = null;
    target.exit = null;
    target.floatOpen = null;
    target.resetPwd = null;
    target.nowLanguage = null;
    target.normalQuestion = null;

    // Each of the eight stored views has its listener removed and its reference dropped, so later
    // clicks no longer reach the activity.
    view2131230856.setOnClickListener(null);
    view2131230856 = null;
    view2131231122.setOnClickListener(null);
    view2131231122 = null;
    view2131230894.setOnClickListener(null);
    view2131230894 = null;
    view2131230735.setOnClickListener(null);
    view2131230735 = null;
    view2131231028.setOnClickListener(null);
    view2131231028 = null;
    view2131230852.setOnClickListener(null);
    view2131230852 = null;
    view2131230993.setOnClickListener(null);
    view2131230993 = null;
    view2131230942.setOnClickListener(null);
    view2131230942 = null;
  }
}
