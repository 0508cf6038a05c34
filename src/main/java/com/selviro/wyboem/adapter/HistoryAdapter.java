/*
 * Shows saved Comment records as list rows. Type 1 rows show a chart button that opens
 * LookForLargeActivity, and type 0 rows show the count. Delete removes the row, the stored records
 * with that name and the chart file. Share opens the folder for that name.
 */
package com.selviro.wyboem.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selviro.wyboem.R;
import com.selviro.wyboem.base.BaseActivity;
import com.selviro.wyboem.db.Comment;
import com.selviro.wyboem.ui.home.LookForLargeActivity;
import com.selviro.wyboem.util.ChartUtil;

import java.util.List;

import org.litepal.LitePal;

public class HistoryAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    public HistoryAdapter(List<Comment> data) {
        super(R.layout.item_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        //1电压 0电流
        if (item.getType() == 1) {
            helper.getView(R.id.electric).setVisibility(View.GONE);
            helper.getView(R.id.see_draw).setVisibility(View.VISIBLE);
        } else if (item.getType() == 0) {
            helper.getView(R.id.electric).setVisibility(View.VISIBLE);
            helper.getView(R.id.see_draw).setVisibility(View.GONE);
        }
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.electric, item.getCount() + "");
        // The chart button is hidden on type 0 rows, so its listener is set only for type 1.
        if (item.getType() == 1) {
            helper.getView(R.id.see_draw).setOnClickListener(view -> {
                ((BaseActivity) mContext).showActivity(LookForLargeActivity.class, item);
            });
        }
        helper.getView(R.id.delete).setOnClickListener(view -> {
            // The row is removed at its current position. The database delete then matches by
            // name, so every record with that name is removed.
            remove(helper.getPosition());
            //数据库删除数据
            LitePal.deleteAll(Comment.class, "name = ?", item.getName() + "");
            ChartUtil.deleteChartToFile(item.getName());
        });


        helper.getView(R.id.share).setOnClickListener(view -> {
            // The record's name picks the folder, and the adapter's context is cast to
            // BaseActivity for the call.
            ChartUtil.openAssignFolder(item.getName(), ((BaseActivity) mContext));
        });


    }
}
