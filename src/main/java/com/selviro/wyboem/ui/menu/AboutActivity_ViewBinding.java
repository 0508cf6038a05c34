/*
 * Assigns AboutActivity's view fields from views found by id, and forwards clicks on the share and
 * suggestion views to AboutActivity.onViewClicked through debouncing listeners. The constructor
 * looks up each required view, and ButterKnife's Utils throws if one is missing or has the wrong
 * type. It keeps the two clickable views in fields so that unbind can detach their listeners.
 * unbind may run only once per instance.
 */
package com.selviro.wyboem.ui.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.wyboem.R;
import com.selviro.wyboem.widget.TitleBar;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view2131231030;

  private View view2131231059;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches the whole window's decor view, so every bound id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    // The share view is looked up once as a plain View so the same reference can be cast into the
    // field and also keep the click listener.
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", TextView.class);
    view2131231030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vision and logo are bound as fields only; they get no click listener.
    target.vision = Utils.findRequiredViewAsType(source, R.id.vision, "field 'vision'", TextView.class);
    view = Utils.findRequiredView(source, R.id.suggestion, "field 'suggestion' and method 'onViewClicked'");
    target.suggestion = Utils.castView(view, R.id.suggestion, "field 'suggestion'", TextView.class);
    view2131231059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.logo = null;
    target.share = null;
    target.vision = null;
    target.suggestion = null;

    // Removing the listeners from the held views stops them from calling into the released
    // activity.
    view2131231030.setOnClickListener(null);
    view2131231030 = null;
    view2131231059.setOnClickListener(null);
    view2131231059 = null;
  }
}
