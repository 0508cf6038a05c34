/*
 * Assigns NotifListActivity's title, recycler view and test text view from views found by id. No
 * click listeners are attached, so unbind only clears these three fields.
 */
package com.selviro.wyboem.ui.menu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.wyboem.R;
import com.selviro.wyboem.widget.RecyclerViewForEmpty;
import com.selviro.wyboem.widget.TitleBar;

public class NotifListActivity_ViewBinding implements Unbinder {
  private NotifListActivity target;

  public NotifListActivity_ViewBinding(NotifListActivity target) {
    // The decor view is the search root, so the ids may be anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public NotifListActivity_ViewBinding(NotifListActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerViewForEmpty.class);
    target.test = Utils.findRequiredViewAsType(source, R.id.test, "field 'test'", TextView.class);
  }

  @Override
  public void unbind() {
    NotifListActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.test = null;
  }
}
