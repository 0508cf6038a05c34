/*
 * Shows five entries for history sources and opens HistoryDetailActivity for the one tapped. The
 * first four text views are relabelled with saved MyTable names, matched by each table's local
 * index. The fifth keeps its layout text and maps to source 5, not 4, which is the source number
 * custom chart saves use.
 */
package com.selviro.wyboem.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selviro.wyboem.R;
import com.selviro.wyboem.base.BaseActivity;
import com.selviro.wyboem.db.MyTable;
import com.selviro.wyboem.widget.TitleBar;

import java.util.List;

import org.litepal.LitePal;

public class HistoryRecordActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.one)
    TextView one;
    @BindView(R.id.two)
    TextView two;
    @BindView(R.id.three)
    TextView three;
    @BindView(R.id.four)
    TextView four;
    @BindView(R.id.five)
    TextView five;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_history_record;
    }

    /**
     * Holds only the first four views. Indices 0 to 3 match both MyTable.local and the source
     * numbers passed on click.
     */
    TextView[] tables = new TextView[4];

    @Override
    protected void init() {
        // initArray must run before initTableName, which indexes into tables.
        initArray();
        initTableName();
    }

    private void initTableName() {
        List<MyTable> myTables = LitePal.findAll(MyTable.class);
        if (myTables == null || myTables.size() == 0) {
            return;
        }
        for (int i = 0; i < myTables.size(); i++) {
            // A table's local picks the view, so if two tables share a local, the later one's name
            // is the one shown.
            tables[myTables.get(i).getLocal()].setText(myTables.get(i).getName());
        }
    }

    private void initArray() {
        tables[0] = one;
        tables[1] = two;
        tables[2] = three;
        tables[3] = four;
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.history_record);
    }

    @OnClick({R.id.one, R.id.two, R.id.three, R.id.four, R.id.five})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.one:
                showActivity(HistoryDetailActivity.class, 0);
                break;
            case R.id.two:
                showActivity(HistoryDetailActivity.class, 1);
                break;
            case R.id.three:
                showActivity(HistoryDetailActivity.class, 2);
                break;
            case R.id.four:
                showActivity(HistoryDetailActivity.class, 3);
                break;
            case R.id.five:
                showActivity(HistoryDetailActivity.class, 5);
                break;
        }
    }
}
