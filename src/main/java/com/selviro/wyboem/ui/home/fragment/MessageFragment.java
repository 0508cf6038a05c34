/*
 * Lists notices in pages of ten, filtered by the text in the search box, with pull-to-refresh,
 * load-more and a clear button. Every path that changes the query resets page to 1 and empties the
 * shared list before calling getData. getData appends the next page's results to that list and
 * hands it to the adapter on the UI thread. Tapping a notice opens its URL in another app.
 */
package com.selviro.wyboem.ui.home.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selviro.wyboem.R;
import com.selviro.wyboem.adapter.NotifyAdapter;
import com.selviro.wyboem.base.BaseFragment;
import com.selviro.wyboem.bean.NotifyBean;
import com.selviro.wyboem.dto.DataMessageDTO;
import com.selviro.wyboem.dto.NotifyListDTO;
import com.selviro.wyboem.net.response.RequestListener;
import com.selviro.wyboem.ui.home.param.MessageListParam;
import com.selviro.wyboem.widget.RecyclerViewForEmpty;
import com.selviro.wyboem.widget.TitleBar;
import com.selviro.yscocomodule.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment {

    @BindView(R.id.search_view)
    EditText searchView;
    @BindView(R.id.recyclerView)
    RecyclerViewForEmpty recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    NotifyAdapter adapter;
    List<NotifyBean> list;
    /**
     * 1-based page number sent as pageNum; refresh, search and clear reset it to 1, and load-more
     * advances it.
     */
    int page;
    String content;
    MessageListParam param;
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.delete)
    ImageView delete;

    public MessageFragment() {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void init() {
        // Order matters: param and list must exist before getData fills them.
        initData();
        initRecyc();
        getData();
        title.setTitle(R.string.message);
        title.setLeftGone();
        searchView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getData();
                return true;
            }
            return false;
        });
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            list.clear();
            adapter.notifyDataSetChanged();
            getData();
            // The refresh and load-more indicators close after 700 ms, whether or not the request
            // has returned.
            layout.finishRefresh(700);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Example: after two load-mores page is 3, so the third page of ten is fetched and
            // appended after the twenty items already shown.
            page++;
            getData();
            refreshLayout.finishLoadMore(700);
        });
    }

    private void initData() {
        content = "";
        page = 1;
        param = new MessageListParam();
    }

    private void getData() {
        param.pageSize = 10;
        param.pageNum = page;
        // The filter is read live from the search box, so load-more keeps the current query.
        param.content = searchView.getText().toString();
        getHttp().getMessageList(param, new RequestListener<DataMessageDTO<NotifyListDTO>>() {
            @Override
            public void onSuccess(DataMessageDTO<NotifyListDTO> notifyListDTO) {
                // Results are appended on the callback's thread; only the adapter update is moved
                // to the UI thread.
                list.addAll(notifyListDTO.getData().getList());
                mActivity.runOnUiThread(() -> adapter.setList(list));
            }
        });
    }


    private void initRecyc() {
        list = new ArrayList<>();
        adapter = new NotifyAdapter(mActivity, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        // position indexes the same list the adapter displays, since both share one List instance.
        adapter.setOnItemClickListener((view, childView, position, item) -> {
            loadUrl(list.get(position).getUrl());
        });
    }

    private void loadUrl(String url) {
        // A notice with no URL, or one that no app on the phone opens, stays on this screen.
        if (StringUtil.isEmpty(url)) return;
        Uri uri = Uri.parse(url);
        Intent intent = new Intent( Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.delete)
    public void onViewClicked(View view) {
        // Clears the query first so the reload fetches the unfiltered first page.
        if (view.getId() == R.id.delete) {
            searchView.setText("");
            list.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            getData();
        }
    }
}
