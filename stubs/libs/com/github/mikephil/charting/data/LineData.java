// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineData (3.1.x): the data sets a LineChart draws.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class LineData {

    private final List<LineDataSet> mDataSets;

    public LineData(LineDataSet... dataSets) {
        mDataSets = Arrays.asList(dataSets);
    }

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }

    /** 范围在每次绘制时由数据算出，这里没有需要重算的缓存 */
    public void notifyDataChanged() {
    }
}
