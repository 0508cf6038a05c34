/*
 * Looks up the title bar and the article container of NotifyWebActivity by id in a root view and
 * assigns them to its fields. A missing view or wrong type throws. unbind clears both fields, and
 * a second call throws.
 */
package com.selviro.wyboem.base;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.wyboem.R;
import com.selviro.wyboem.widget.TitleBar;

public class NotifyWebActivity_ViewBinding implements Unbinder {
  private NotifyWebActivity target;

  /**
   * Uses the window's decor view as root, so the content view must already be set when this runs.
   */
  public NotifyWebActivity_ViewBinding(NotifyWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotifyWebActivity_ViewBinding(NotifyWebActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    // The view with id article_detail_web_view must be a FrameLayout, or the typed lookup throws.
    target.articleDetailWebView = Utils.findRequiredViewAsType(source, R.id.article_detail_web_view, "field 'articleDetailWebView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NotifyWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.articleDetailWebView = null;
  }
}
