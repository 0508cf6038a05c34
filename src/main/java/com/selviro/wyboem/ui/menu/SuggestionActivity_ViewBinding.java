/*
 * Binds SuggestionActivity's title, content field, counter label and commit button by id.
 * Debouncing click listeners on the counter label and the button both call onViewClicked with the
 * tapped view. The two clickable views are kept so unbind can detach their listeners after
 * clearing the target's fields.
 */
package com.selviro.wyboem.ui.menu;

import android.support.annotation.UiThread;
import android.support.design.button.MaterialButton;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.wyboem.R;
import com.selviro.wyboem.widget.TitleBar;

public class SuggestionActivity_ViewBinding implements Unbinder {
  private SuggestionActivity target;

  private View textView;

  private View commitView;

  /**
   * Searches from the decor view, so binding needs the content view to be set already.
   */
  @UiThread
  public SuggestionActivity_ViewBinding(SuggestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestionActivity_ViewBinding(final SuggestionActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    View view;
    // The counter label also gets a click listener, but onViewClicked ignores its id.
    view = Utils.findRequiredView(source, R.id.text, "field 'text' and method 'onViewClicked'");
    target.text = Utils.castView(view, R.id.text, "field 'text'", TextView.class);
    textView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", MaterialButton.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SuggestionActivity target = this.target;
    // A second unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.text = null;
    target.commit = null;

    // Both views are non-null here, because the constructor set them together with target.
    textView.setOnClickListener(null);
    textView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
