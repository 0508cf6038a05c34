/*
 * Binds the img view to ShowTipActivity.img and makes a debounced click on it call onViewClicked,
 * which closes the screen. The view is kept so unbind can detach the listener. unbind throws on a
 * second call.
 */
package com.selviro.wyboem.ui.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.wyboem.R;

public class ShowTipActivity_ViewBinding implements Unbinder {
  private ShowTipActivity target;

  private View viewImg;

  public ShowTipActivity_ViewBinding(ShowTipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowTipActivity_ViewBinding(final ShowTipActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener; castView fails if the view is not
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    viewImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShowTipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;

    viewImg.setOnClickListener(null);
    viewImg = null;
  }
}
