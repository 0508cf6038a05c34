/*
 * Binds the recycler list, title text and title bar of NewEquipmentActivity by id and type. The
 * single-argument constructor searches the window's decor view. unbind nulls the three fields and
 * throws if called a second time. A missing id or wrong view type fails at binding.
 */
package com.selviro.wyboem.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.wyboem.R;
import com.selviro.wyboem.widget.TitleBar;

public class NewEquipmentActivity_ViewBinding implements Unbinder {
  private NewEquipmentActivity target;

  public NewEquipmentActivity_ViewBinding(NewEquipmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewEquipmentActivity_ViewBinding(NewEquipmentActivity target, View source) {
    this.target = target;

    target.recyclerNewEquipment = Utils.findRequiredViewAsType(source, R.id.recycler_new_equipment, "field 'recyclerNewEquipment'", RecyclerView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
  }

  @Override
  public void unbind() {
    NewEquipmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerNewEquipment = null;
    target.titleName = null;
    target.title = null;
  }
}
