/*
 * Assigns LanguageActivity's title and its three language rows from views found by id. Each row's
 * click goes through a debouncing listener to LanguageActivity.onViewClicked, which tells the rows
 * apart by view id. The constructor keeps each clickable view in its own field so that unbind can
 * detach the listeners and drop the references. unbind may be called only once.
 */
package com.selviro.wyboem.ui.menu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.wyboem.R;
import com.selviro.wyboem.widget.TitleBar;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  private View view2131230793;

  private View view2131230847;

  private View view2131231133;

  public LanguageActivity_ViewBinding(LanguageActivity target) {
    // The decor view is the search root, so the ids may sit anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    // Each row is found once as a View, cast into its field, and kept so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.chinese, "field 'chinese' and method 'onViewClicked'");
    target.chinese = Utils.castView(view, R.id.chinese, "field 'chinese'", TextView.class);
    view2131230793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.english, "field 'english' and method 'onViewClicked'");
    target.english = Utils.castView(view, R.id.english, "field 'english'", TextView.class);
    view2131230847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id with_system is bound to the field withSystem, and its click reaches the
    // default branch of onViewClicked.
    view = Utils.findRequiredView(source, R.id.with_system, "field 'withSystem' and method 'onViewClicked'");
    target.withSystem = Utils.castView(view, R.id.with_system, "field 'withSystem'", TextView.class);
    view2131231133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LanguageActivity target = this.target;
    // Calling unbind again throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be released even while this binder object is
    // still held.
    target.title = null;
    target.chinese = null;
    target.english = null;
    target.withSystem = null;

    // Listeners are cleared before the view references are dropped, so no later click reaches the
    // activity.
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
    view2131230847.setOnClickListener(null);
    view2131230847 = null;
    view2131231133.setOnClickListener(null);
    view2131231133 = null;
  }
}
