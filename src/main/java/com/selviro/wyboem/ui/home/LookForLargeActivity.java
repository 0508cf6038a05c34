/*
 * Shows one stored series, passed in the intent as the serializable "value" extra, as a
 * full-screen line chart together with its unit, maximum, minimum and average.
 */
package com.selviro.wyboem.ui.home;

import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.selviro.wyboem.R;
import com.selviro.wyboem.base.BaseActivity;
import com.selviro.wyboem.db.Comment;
import com.selviro.wyboem.util.ChartUtil;
import com.selviro.yscocomodule.log.LogUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * CancelAdapt excludes this activity from AutoSize's screen adaptation.
 */
public class LookForLargeActivity extends BaseActivity implements CancelAdapt {
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.avg)
    TextView avg;
    @BindView(R.id.min)
    TextView min;
    @BindView(R.id.max)
    TextView max;
    @BindView(R.id.chart_v)
    TextView chartV;
    Comment comment;
    LineDataSet dataSet;
    LineData lineData;
    List<Entry> entries;

    protected DecimalFormat df = new DecimalFormat("0.###");

    @Override
    protected int setLayoutId() {
        return R.layout.activity_large_chart;
    }

    @Override
    protected void init() {
        getData();
        initChartData();
    }

    private void getData() {
        // The starting intent must carry a Comment under "value", since initChartData reads it
        // without a null check.
        comment = (Comment) getIntent().getSerializableExtra("value");
    }

    private void initChartData() {
        entries = new ArrayList<>();
        chartV.setText(comment.getUnit());
        // The number list must not be empty, because Collections.max and min throw
        // NoSuchElementException on an empty collection.
        max.setText("MAX:" + Collections.max(comment.getNum()));
        min.setText("MIN:" + Collections.min(comment.getNum()));
        Log.e(TAG,"缓存数据大小"+comment.getNum().size()+"");
        float sum = 0;
        for (int i = 0; i < comment.getNum().size(); i++) {
            LogUtils.e("ChartUtil::间隔"+comment.getSecond());
            // x is the index when the interval is 0, and second*i+1 otherwise; with an interval of
            // 2, samples 0, 1 and 2 land at x values 1, 3 and 5.
            entries.add(new Entry(comment.getSecond()==0?i:comment.getSecond()*i+1, comment.getNum().get(i)));
            sum+=comment.getNum().get(i);
        }
        dataSet = new LineDataSet(entries, "uA");
        lineData = new LineData(dataSet);
        // Average of all samples, shown to at most three decimals; for example, 1, 2 and 4 give
        // 2.333.
        avg.setText("AVG:" +df.format(sum/comment.getNum().size()));
        ChartUtil.setBaseChart(this, chart, dataSet, lineData);

        // Refreshes the chart and its data after setBaseChart so the new entries are drawn.
        chart.notifyDataSetChanged();

        chart.getLineData().notifyDataChanged();
        chart.invalidate();
    }


}
