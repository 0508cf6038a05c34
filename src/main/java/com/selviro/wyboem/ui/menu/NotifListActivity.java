/*
 * Lists the notifications stored in the local LitePal database and opens NotifyWebActivity for the
 * tapped item. init must call initRecyc before getData, because getData writes into the list and
 * adapter that initRecyc creates.
 */
package com.selviro.wyboem.ui.menu;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.selviro.wyboem.R;
import com.selviro.wyboem.adapter.NotifyAdapter;
import com.selviro.wyboem.base.BaseActivity;
import com.selviro.wyboem.base.NotifyWebActivity;
import com.selviro.wyboem.bean.NotifyBean;
import com.selviro.wyboem.widget.RecyclerViewForEmpty;
import com.selviro.wyboem.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class NotifListActivity extends BaseActivity {

    TitleBar title;
    RecyclerViewForEmpty recyclerView;
    TextView test;

    NotifyAdapter adapter;
    List<NotifyBean> list;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_notif_list;
    }

    @Override
    protected void init() {
        initRecyc();
        getData();
        title.setTitle(R.string.message);
    }

    private void getData() {
        // Appends every stored NotifyBean to the list the adapter already holds, in the order
        // findAll returns them, then passes the list to the adapter again.
        list.addAll(LitePal.findAll(NotifyBean.class));
        adapter.setList(list);
    }


    private void initRecyc() {
        // The adapter and getData share this one list instance.
        list=new ArrayList<>();
        adapter = new NotifyAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, holder, position, item) -> {
            // position indexes the same list the adapter displays, so the bean passed on belongs
            // to the tapped row.
            showActivity(NotifyWebActivity.class, list.get(position));
        });
    }
}
