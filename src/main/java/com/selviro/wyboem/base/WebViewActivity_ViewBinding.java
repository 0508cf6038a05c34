/*
 * Binds WebViewActivity's title bar and web container fields by view id, searching the window's
 * decor view unless a source view is given, and clears both fields on unbind.
 */
package com.selviro.wyboem.base;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.wyboem.R;
import com.selviro.wyboem.widget.TitleBar;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has another
    // type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.articleDetailWebView = Utils.findRequiredViewAsType(source, R.id.article_detail_web_view, "field 'articleDetailWebView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind call fails here because target was nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.articleDetailWebView = null;
  }
}
