/*
 * Binds a MessageFragment's five views by id under a given root view for ButterKnife, storing each
 * one in the fragment's fields. Clicks on the list and on the delete icon both go to the
 * fragment's onViewClicked. unbind undoes this by clearing the fields and the two listeners, and
 * it may run only once per binding.
 */
package com.selviro.wyboem.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selviro.wyboem.R;
import com.selviro.wyboem.widget.RecyclerViewForEmpty;
import com.selviro.wyboem.widget.TitleBar;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Held only so unbind can remove the listener set on the recycler view.
   */
  private View recyclerViewClickView;

  private View deleteClickView;

  /**
   * Each required lookup throws an exception quoting its description string if the id is absent
   * from source or the view has another class, so no layout lacking one of the five ids can be
   * bound.
   */
  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    View view;
    target.recyclerView = Utils.castView(view = Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView' and method 'onViewClicked'"), R.id.recycler_view, "field 'recyclerView'", RecyclerViewForEmpty.class);
    recyclerViewClickView = view;
    // Both handlers pass on the clicked view, so the fragment tells the list and the delete icon
    // apart by id. The debouncing base ignores further clicks until a task it posts to the view
    // has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.delete = Utils.castView(view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'"), R.id.delete, "field 'delete'", ImageView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // Target is cleared right after this check, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.searchView = null;
    target.refreshLayout = null;
    target.delete = null;

    // Removing the listeners drops the anonymous handlers' reference to the fragment.
    recyclerViewClickView.setOnClickListener(null);
    recyclerViewClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
  }
}
