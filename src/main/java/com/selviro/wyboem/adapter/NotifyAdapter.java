/*
 * Shows notification items in a list, with each row displaying the item's title.
 */
package com.selviro.wyboem.adapter;

import android.content.Context;

import com.selviro.wyboem.R;
import com.selviro.wyboem.bean.NotifyBean;
import com.selviro.yscocomodule.adapter.base.CommonRecyclerAdapter;
import com.selviro.yscocomodule.adapter.base.RecyclerHolder;

import java.util.List;

public class NotifyAdapter extends CommonRecyclerAdapter<NotifyBean> {

    public NotifyAdapter(Context context, List<NotifyBean> data) {
        super(context, R.layout.item_notify, data);
    }


    @Override
    public void convert(RecyclerHolder holder, NotifyBean item, int position) {
        // Turning off recycling means a row's holder is not reused for other items.
        holder.setIsRecyclable(false); //设置不缓存

        holder.setText(R.id.title, item.getTitle());
    }
}
