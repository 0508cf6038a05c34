/*
 * Lists the saved Comment records for one data source, chosen by the int extra "value", and shows
 * which table they belong to. init builds an empty adapter first, then initData queries LitePal
 * and swaps the results in, so the RecyclerView is attached before any data exists.
 */
package com.selviro.wyboem.ui.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.selviro.wyboem.R;
import com.selviro.wyboem.adapter.HistoryAdapter;
import com.selviro.wyboem.base.BaseActivity;
import com.selviro.wyboem.db.Comment;
import com.selviro.wyboem.db.MyTable;
import com.selviro.wyboem.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class HistoryDetailActivity extends BaseActivity {
    @Override
    protected int setLayoutId() {
        return R.layout.activity_history_detail;
    }

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.table_name)
    TextView tableName;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    HistoryAdapter adapter;
    List<Comment> list;

    @Override
    protected void initTitle() {
        title.setTitle(R.string.history_record);
    }

    @Override
    protected void init() {
        initRecycler();
        initData();
    }

    /**
     * 进来时显示设置表名、显示列表、
     */
    private void initData() {
        // A missing extra defaults to source 0.
        int from = getIntent().getIntExtra("value", 0);
        // The source number is passed to the where clause as a string argument.
        list = LitePal.where("from = ?", from+"").find(Comment.class);
        adapter.setNewData(list);
        // Sources 0 to 3 take the name of the MyTable with the same local, or fall back to a
        // numbered label: source 2 becomes 万用表3. Source 5 shows the custom label. Any other value
        // leaves the text as it is.
        if (from < 4) {
            MyTable table = LitePal.where("local = ?", from + "").findFirst(MyTable.class);
            if (table != null) {
                tableName.setText(table.getName());
            } else {
                tableName.setText("万用表" +(from+1));
            }
        } else if (from == 5) {
            tableName.setText(R.string.custom);
        }
    }

    private void initRecycler() {
        list = new ArrayList<>();
        adapter = new HistoryAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
}
