/*
 * Static helpers for a data screen: styling an MPAndroidChart LineChart, scaling measured values
 * between unit prefixes, writing, deleting and sharing text files in one external-storage folder,
 * and opening an APK file with the installer. The save, delete and share methods all build the
 * path as filePaths + name + ".txt". A name written by saveChartToFile or saveOneToFile is
 * therefore found by deleteChartToFile and openAssignFolder when they get the same name. The unit
 * methods are plain arithmetic, and getTimes returns the factor that the DeviceType overload of
 * doChange applies.
 */
package com.selviro.wyboem.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.selviro.blue.utils.FileWriteUtils;
import com.selviro.wyboem.R;
import com.selviro.wyboem.base.BaseActivity;
import com.selviro.wyboem.myenum.DeviceType;
import com.selviro.wyboem.widget.MyMarkView;
import com.selviro.yscocomodule.log.LogUtils;

import java.io.File;
import java.util.List;

public class ChartUtil {


    /**
     * 路径
     */
    public static String filePaths = Environment.getExternalStorageDirectory().getPath() + "/multimeterData/";



    /**
     * 基础数据折线图 样式配置
     */
    public static void setBaseChart(Activity activity, LineChart mChart, LineDataSet lineDataSet, LineData lineData) {


        // A null chart raises and catches its own exception only to log a stack trace, then
        // returns without styling. lineDataSet is not checked, so it must be non-null whenever the
        // chart is.
        if (mChart == null) {
            try {
                throw new Exception("LineChart不能为空！");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 添加数值
            mChart.setData(lineData);
            // 刷新图表
            mChart.invalidate();

            // Colors are ARGB with an opaque alpha byte. Circles and values are switched off
            // below, so only the line color shows.
            lineDataSet.setColor(0xff1fa928);
            lineDataSet.setCircleColor(0xffffffff);
            lineDataSet.setLineWidth(1f);

            //数据点 小圆点
            lineDataSet.setDrawCircles(false);

            lineDataSet.setDrawValues(false);//显示或隐藏图表中圆点下面的值
            lineDataSet.setValueTextColor(0xffffffff);//图表中点下面的数值颜色

            // 禁用双击缩放
            mChart.setDoubleTapToZoomEnabled(false);
            // 关闭点击后显示十字线
            lineDataSet.setHighLightColor(0x00ffffff);
            //开启缩放
            mChart.setScaleEnabled(true);
            //设置x轴缩放
            mChart.setScaleXEnabled(true);
            //设置y轴缩放
            mChart.setScaleYEnabled(true);
            // 开启双指缩放
            mChart.setPinchZoom(true);
            //========================================背景线框样式================================
            //设置边框颜色
            mChart.setBorderColor(0xff434343);
            //是否绘制边框
            mChart.setDrawBorders(true);
            //设置边框样式宽度
            mChart.setBorderWidth(1);

            // 关闭右下角 label
            mChart.getLegend().setEnabled(false);
            // A fresh Description with setEnabled(false) keeps the chart's description label from
            // being drawn.
            Description description = new Description();
            description.setEnabled(false);
            mChart.setDescription(description);
//==========================
//设置Y轴部分
            YAxis mAxisLeft = mChart.getAxisLeft();
            mAxisLeft.setTextColor(0xffffffff);//标签字体颜色
            mAxisLeft.setGranularityEnabled(true);
            // Y labels are never placed closer than 0.001 apart, even when zoomed in far.
            mAxisLeft.setGranularity(0.001f);
            YAxis rightAxis = mChart.getAxisRight();
            // 隐藏右侧Y轴
            rightAxis.setEnabled(false);

//设置X轴部分
            XAxis mAxisXAxis = mChart.getXAxis();
            //设置字体
            mAxisXAxis.setTextColor(0xffffffff);
            mAxisXAxis.setTextSize(9f);
            //设置最小值
            mAxisXAxis.setAxisMinimum(0f);
            // 不显示标签文字
            mAxisXAxis.setDrawLabels(false);
            //DrawAxisLine设置是否显示 X轴和Y轴线
            mAxisXAxis.setDrawAxisLine(true);
            //设置是否显示grid小网络线
            mAxisXAxis.setDrawGridLines(true);
            //设置是否显示标签
            mAxisXAxis.setDrawLabels(true);
            //设置x轴显示在底部
            mAxisXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            //设置标签的间隔
            mAxisXAxis.setGranularityEnabled(true);
            // X labels step by at least 1, so zooming never shows fractional x positions.
            mAxisXAxis.setGranularity(1);

//设置标记点
            MyMarkView markView = new MyMarkView(activity, mAxisXAxis.getValueFormatter());
            markView.setChartView(mChart);
            mChart.setMarker(markView);
        }
    }

    /**
     * Scales val by the prefix in oldUnitStr, with fixed factors for each unitString; an unmatched
     * unitString returns val as is. Examples: "A" with "u" and 500 gives 0.5, with "m" keeps val,
     * and with any other prefix, "" included, 2 gives 2000. "Ω" with "M" and 1.2 gives 1200, with
     * "" and 470 gives 0.47, and "k" keeps val. A null unitString, or a null oldUnitStr in a
     * matched branch, throws NullPointerException from the string switch.
     */
    public static float doChange(String oldUnitStr, String unitString, float val) {
        float currentValue = val;

        switch (unitString) {
            case "A":
                switch (oldUnitStr) {
                    case "u":
                        currentValue = val / 1000;
                        break;
                    case "m":
                        currentValue = val;
                        break;
                    default:
                        currentValue = val * 1000;
                        break;
                }
                break;
            case "F":
                // Only "u" and "m" rescale here: "u" with 2.2 gives 2200, "m" with 0.01 gives
                // 10000, and other prefixes keep val.
                switch (oldUnitStr) {
                    case "u":
                        currentValue = val * 1000;
                        break;
                    case "m":
                        currentValue = val * 1000000;
                        break;
                }
                break;
            case "Ω":
                switch (oldUnitStr) {
                    case "M":
                        currentValue = val * 1000;
                        break;
                    case "":
                        currentValue = val / 1000;
                        break;
                    default:
                        currentValue = val;
                        break;
                }
                break;
            case "Hz":
                // "k" with 1.5 gives 1500 and "M" with 2 gives 2000000; no prefix or another
                // prefix keeps val.
                switch (oldUnitStr) {
                    case "k":
                        currentValue = val * 1000;
                        break;
                    case "M":
                        currentValue = val * 1000000;
                        break;
                }
                break;
        }
        return currentValue;
    }


    /**
     * Same arithmetic as the String overload: endUnit values 2, 3, 4 and 5 take the A, F, Ω and
     * Hz branches in that order. Any other endUnit returns val unchanged.
     */
    public static float doChange(String oldUnitStr, int endUnit, float val) {
        float currentValue = val;
        // Only endUnit 2 to 5 switch on oldUnitStr, so a null oldUnitStr throws
        // NullPointerException only for those codes.
        switch (endUnit) {
            case 2:
                // Example: "u" with 250 gives 0.25, and "" with 3 gives 3000.
                switch (oldUnitStr) {
                    case "u":
                        currentValue = val/1000;
                        break;
                    case "m":
                        currentValue = val;
                        break;
                    default:
                        currentValue = val*1000;
                        break;
                }
                break;
            case 3:
                switch (oldUnitStr) {
                    case "u":
                        currentValue = val*1000;
                        break;
                    case "m":
                        currentValue = val*1000000;
                        break;
                }
                break;
            case 4:
                switch (oldUnitStr) {
                    case "M":
                        currentValue = val*1000;
                        break;
                    case "":
                        currentValue = val/1000;
                        break;
                    default:
                        currentValue = val;
                        break;
                }
                break;
            case 5:
                switch (oldUnitStr) {
                    case "k":
                        currentValue = val*1000;
                        break;
                    case "M":
                        currentValue = val*1000000;
                        break;
                }
                break;
        }

        return currentValue;
    }

    /**
     * 写入文件数据
     *
     * @param dts 数据
     * @param xunit 单位
     * @param unitType 文件名
     */
    public static synchronized void saveChartToFile(List<Float> dts, String xunit, String unitType) {
        // The text is a header of "单位为：", xunit and CRLF, then every value followed by a comma,
        // the last one included: [1.5, 2.0] writes "1.5,2.0," after the header. An empty list
        // writes only the header. The method locks the ChartUtil class, so two calls never build
        // and write at once; saveOneToFile takes no lock.
        StringBuilder dtStr = new StringBuilder();
        dtStr.append("单位为：");
        dtStr.append(xunit);
        dtStr.append("\r\n");
        for (Float df : dts) {

            dtStr.append(df);
            dtStr.append(",");
        }
        String filename = unitType + ".txt";

        LogUtils.e("写入数据文件，路径：" + filePaths + "名称：" + filename);
        FileWriteUtils.writeTxtToFile(false, dtStr.toString(), filePaths, filename);
    }

    /**
     * 写入文件
     */
    public static void saveOneToFile(String dtStr, String name) {
        // Writes dtStr unchanged to the same folder and naming as saveChartToFile, so one name
        // maps to one file for both methods.
        String filename = name + ".txt";
        LogUtils.e("写入数据文件，路径：" + filePaths + "名称：" + filename);
        FileWriteUtils.writeTxtToFile(false, dtStr, filePaths, filename);
    }

    /**
     * 删除文件数据
     */
    public static void deleteChartToFile(String unitType) {
        // The name is appended straight to filePaths, which ends with a slash, so this is the same
        // path the save methods write.
        String filename = unitType + ".txt";
        FileWriteUtils.DeleteFile(new File(filePaths + filename));
    }

    /**
     * 分享文件
     */
    public static void openAssignFolder(String unitType, BaseActivity activity) {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.setVmPolicy(builder.build());
        }
        String filePat = filePaths + unitType + ".txt";
        File f = new File(filePat);
        // A missing file only shows a toast, and nothing is shared.
        if (!f.exists()) {
            activity.showToast(R.string.file_not_exits);
            return;
        }
        share_intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));//添加分享内容
        share_intent.setType("text/plain");//设置分享内容的类型
        activity.startActivity(share_intent);
    }

    /**
     * 以安装包类型打开文件
     */
    public static void openFile(Context context, File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // On API 24+ setFlags leaves only the read grant, without NEW_TASK. The authority is the
        // package name plus ".fileProvider" and must match a FileProvider declared for the app.
        // Below API 24 a plain file URI is used together with NEW_TASK.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileProvider", file), "application/vnd.android.package-archive");
        } else {
            Uri data = Uri.fromFile(file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(data, "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }


    /**
     * The int codes pick the factor. With endUnit 2, startUnit 2 divides by 1000, 0 multiplies by
     * 1000, and others are kept. With endUnit 3, 4 or 5, unlisted startUnit codes leave val
     * unchanged. Example: endUnit 5, startUnit 3, val 0.5 gives 500000.
     */
    public static float doChange(DeviceType deviceType, int startUnit, int endUnit, float val) {
        float currentValue = val;
        switch (endUnit) {
            case 2:
                switch (startUnit) {
                    case 2:
                        currentValue = val/1000;
                        break;
                    case 0:
                        currentValue = val*1000;
                        break;
                    default:
                        currentValue = val;
                        break;
                }
                break;
            case 3:
                // endUnit 3: startUnit 2 with 0.47 gives 470, startUnit 4 with 0.1 gives 100000,
                // and other codes keep val.
                switch (startUnit) {
                    case 2:
                        currentValue = val*1000;
                        break;
                    case 4:
                        currentValue = val*1000000;
                        break;
                }
                break;
            case 4:
                switch (startUnit) {
                    // endUnit 4: startUnit 0 with 2500 gives 2.5, startUnit 3 with 4.7 gives 4700,
                    // and other codes keep val.
                    case 0:
                        currentValue = val/1000;
                        break;
                    case 3:
                        currentValue = val*1000;
                        break;
                }
                break;
            case 5:
                switch (startUnit) {
                    case 3:
                        currentValue = val * 1000000;
                        break;
                    case 5:
                        currentValue = val * 1000;
                        break;
                }
                break;
        }
        return currentValue;
    }


    /**
     * Returns a multiplier for the code pair, or 1 when the pair is not listed. Example: endUnit 3,
     * startUnit 4 gives 1000000; endUnit 2, startUnit 2 gives 0.001.
     */
    public static float getTimes(int startUnit, int endUnit) {
        // Uses the same code pairs as the DeviceType doChange, so val * getTimes(s, e) matches
        // that method's result. Where doChange divides by 1000, this returns 0.001f instead, so
        // float results can differ in the last digits.
        float currentValue = 1f;
        switch (endUnit) {
            case 2:
                switch (startUnit) {
                    case 2:
                        currentValue = 0.001f;
                        break;
                    case 0:
                        currentValue = 1000;
                        break;
                }
                break;
            case 3:
                switch (startUnit) {
                    case 2:
                        currentValue = 1000;
                        break;
                    case 4:
                        currentValue = 1000000;
                        break;
                }
                break;
            case 4:
                switch (startUnit) {
                    case 0:
                        currentValue = 0.001f;
                        break;
                    case 3:
                        currentValue = 1000;
                        break;
                }
                break;
            case 5:
                switch (startUnit) {
                    case 3:
                        currentValue = 1000000;
                        break;
                    case 5:
                        currentValue = 1000;
                        break;
                }
                break;
        }
        return currentValue;
    }

}
