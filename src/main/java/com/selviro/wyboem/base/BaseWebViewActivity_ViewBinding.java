/*
 * Looks up the title bar and WebView of BaseWebViewActivity by id in a root view and assigns them
 * to its fields. A missing view or wrong type throws. unbind nulls both fields, and a second call
 * throws.
 */
package com.selviro.wyboem.base;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.wyboem.R;
import com.selviro.wyboem.widget.TitleBar;

public class BaseWebViewActivity_ViewBinding implements Unbinder {
  private BaseWebViewActivity target;

  public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    // The id web_view maps to the field wb_content; lookups go by id, not by field name.
    target.wb_content = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'wb_content'", WebView.class);
  }

  @Override
  public void unbind() {
    BaseWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.wb_content = null;
  }
}
