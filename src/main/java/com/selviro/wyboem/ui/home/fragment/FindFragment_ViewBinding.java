/*
 * Binds the web container frame and the refresh layout into a FindFragment, both as required
 * views, and unbind clears them; a second unbind call throws because the stored target is already
 * null.
 */
package com.selviro.wyboem.ui.home.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.wyboem.R;
import com.selviro.wyboem.widget.ScrollSwipeRefreshLayout;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    // A missing id or wrong view type fails here with an exception naming the field.
    target.articleDetailWebView = Utils.findRequiredViewAsType(source, R.id.article_detail_web_view, "field 'articleDetailWebView'", FrameLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", ScrollSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleDetailWebView = null;
    target.refresh = null;
  }
}
