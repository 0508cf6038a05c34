// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart (3.1.x): a View that draws its LineData
// as lines with Canvas (axes, grid, border, tapped value with its marker), zooms and drags, and reports touches to
// an OnChartGestureListener through GestureDetector and ScaleGestureDetector.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {

    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private MarkerView mMarker;
    private Highlight mHighlight;

    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoom;
    private boolean mDrawBorders;
    private int mBorderColor = 0xff000000;
    private float mBorderWidth = 1f;

    private OnChartGestureListener mGestureListener;
    private ChartGesture mLastGesture = ChartGesture.NONE;
    private MotionEvent mLastEvent;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;

    // 视窗：归一化坐标 u' = u * zoom + trans，trans 在 [1 - zoom, 0]
    private float mZoomX = 1f, mZoomY = 1f, mTransX, mTransY;
    private final RectF mContent = new RectF();
    // 当前数据范围（上次绘制时）
    private float mXMin, mXMax = 1f, mYMin, mYMax = 1f;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        Touch touch = new Touch();
        mGestureDetector = new GestureDetector(context, touch);
        mScaleDetector = new ScaleGestureDetector(context, touch);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setColor(0xff808080);
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public LineData getLineData() {
        return mData;
    }

    /** 范围在每次绘制时由数据算出，这里没有需要重算的缓存 */
    public void notifyDataSetChanged() {
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
        mGestureListener = l;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    /** true：双指同时缩放两轴；false：只缩放手指张开较多的那一轴 */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /** 边框宽度，单位 dp */
    public void setBorderWidth(float width) {
        mBorderWidth = width;
    }

    /**
     * The legend is held only for its settings and is never drawn here. The library draws it by
     * default.
     */
    public Legend getLegend() {
        return mLegend;
    }

    /** 不画描述 */
    public void setDescription(Description desc) {
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mContent.set(0, 0, w, h);
    }

    // ============================== 绘制 ==============================

    private float xPix(float x) {
        float u = (x - mXMin) / (mXMax - mXMin) * mZoomX + mTransX;
        return mContent.left + u * mContent.width();
    }

    private float yPix(float y) {
        float v = (y - mYMin) / (mYMax - mYMin) * mZoomY + mTransY;
        return mContent.bottom - v * mContent.height();
    }

    /** 可见范围 [from, to] 内按约 5 段取整的刻度 */
    private static float[] ticks(AxisBase axis, float from, float to) {
        double raw = (to - from) / 5;
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double n = raw / mag;
        float step = (float) ((n > 5 ? 10 : n > 2 ? 5 : n > 1 ? 2 : 1) * mag);
        if (axis.isGranularityEnabled() && step < axis.getGranularity()) {
            step = axis.getGranularity();
        }
        float first = (float) Math.ceil(from / step) * step;
        int count = Math.max(0, (int) Math.floor((to - first) / step) + 1);
        float[] out = new float[count];
        for (int i = 0; i < count; i++) {
            out[i] = first + i * step;
        }
        return out;
    }

    private float labelWidth(YAxis axis, float[] ticks, float d) {
        float w = 0;
        if (axis.isEnabled() && axis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(axis.getTextSize() * d);
            for (float t : ticks) {
                w = Math.max(w, mTextPaint.measureText(axis.getValueFormatter().getFormattedValue(t)));
            }
        }
        return w;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float d = getResources().getDisplayMetrics().density;
        float pad = 5 * d;

        // 数据副本（addEntry 可能在别的线程）和范围
        List<LineDataSet> dataSets = mData == null ? new ArrayList<>() : mData.getDataSets();
        List<List<Entry>> copies = new ArrayList<>();
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (LineDataSet set : dataSets) {
            List<Entry> entries = set.copyEntries();
            copies.add(entries);
            for (Entry e : entries) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        // When no data has been set, the axes are still drawn over 0 to 1 here. The library
        // instead shows only its no-data text.
        if (yMin > yMax) {
            xMin = 0;
            xMax = 1;
            yMin = 0;
            yMax = 1;
        }
        // Only a custom x minimum is read here. The library also applies a custom x maximum and
        // custom y axis limits.
        if (mXAxis.isAxisMinCustom()) {
            xMin = mXAxis.getAxisMinimum();
        }
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }
        if (yMax == yMin) {
            yMax += 1;
            yMin -= 1;
        }
        float space = (yMax - yMin) * 0.1f;
        mXMin = xMin;
        mXMax = xMax;
        mYMin = yMin - space;
        mYMax = yMax + space;

        // 可见范围的刻度，由此定出绘图区
        float xRange = mXMax - mXMin, yRange = mYMax - mYMin;
        float[] xTicks = ticks(mXAxis, mXMin - mTransX / mZoomX * xRange, mXMin + (1 - mTransX) / mZoomX * xRange);
        float[] yTicks = ticks(mAxisLeft, mYMin - mTransY / mZoomY * yRange, mYMin + (1 - mTransY) / mZoomY * yRange);
        float leftW = labelWidth(mAxisLeft, yTicks, d);
        float rightW = labelWidth(mAxisRight, yTicks, d);
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        float xH = xLabels ? mXAxis.getTextSize() * d + pad : 0;
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        mContent.set(leftW + pad * (leftW > 0 ? 2 : 1), pad + (bottom ? 0 : xH),
                getWidth() - rightW - pad * (rightW > 0 ? 2 : 1), getHeight() - pad - (bottom ? xH : 0));

        // 网格、刻度文字、轴线
        mGridPaint.setStrokeWidth(d);
        drawYAxis(canvas, mAxisLeft, yTicks, mContent.left, Paint.Align.RIGHT, d);
        drawYAxis(canvas, mAxisRight, yTicks, mContent.right, Paint.Align.LEFT, d);
        if (mXAxis.isEnabled()) {
            mTextPaint.setTextSize(mXAxis.getTextSize() * d);
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float lineY = bottom ? mContent.bottom : mContent.top;
            for (float t : xTicks) {
                float px = xPix(t);
                if (px < mContent.left - 1 || px > mContent.right + 1) continue;
                if (mXAxis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(px, mContent.top, px, mContent.bottom, mGridPaint);
                }
                if (xLabels) {
                    canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(t), px,
                            bottom ? lineY + xH : lineY - pad, mTextPaint);
                }
            }
            if (mXAxis.isDrawAxisLineEnabled()) {
                canvas.drawLine(mContent.left, lineY, mContent.right, lineY, mGridPaint);
            }
        }
        if (mDrawBorders) {
            Paint border = new Paint();
            border.setStyle(Paint.Style.STROKE);
            border.setColor(mBorderColor);
            border.setStrokeWidth(mBorderWidth * d);
            canvas.drawRect(mContent, border);
        }

        // 数据线
        int save = canvas.save();
        canvas.clipRect(mContent);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Value labels use a fixed 9 dp size here. The library uses each data set's own value text
        // size.
        mTextPaint.setTextSize(9 * d);
        for (int i = 0; i < dataSets.size(); i++) {
            LineDataSet set = dataSets.get(i);
            Path path = new Path();
            List<Entry> entries = copies.get(i);
            for (int k = 0; k < entries.size(); k++) {
                float px = xPix(entries.get(k).getX()), py = yPix(entries.get(k).getY());
                if (k == 0) path.moveTo(px, py);
                else path.lineTo(px, py);
            }
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setColor(set.getColor());
            mLinePaint.setStrokeWidth(set.getLineWidth() * d);
            canvas.drawPath(path, mLinePaint);
            mLinePaint.setStyle(Paint.Style.FILL);
            mLinePaint.setColor(set.getCircleColor());
            mTextPaint.setColor(set.getValueTextColor());
            for (Entry e : entries) {
                float px = xPix(e.getX()), py = yPix(e.getY());
                if (set.isDrawCirclesEnabled()) {
                    // Circles are solid and a fixed 4 dp here. The library takes the radius from
                    // the data set and by default draws a hole in each.
                    canvas.drawCircle(px, py, 4 * d, mLinePaint);
                }
                if (set.isDrawValuesEnabled()) {
                    // Values are formatted with the left axis formatter and drawn whatever the
                    // entry count. The library uses the data set's formatter and draws values only
                    // while the entry count stays under its maximum visible count times the x
                    // zoom.
                    canvas.drawText(mAxisLeft.getValueFormatter().getFormattedValue(e.getY()), px, py - pad, mTextPaint);
                }
            }
        }

        // 点中的值：十字线和标记
        Entry hit = null;
        if (mHighlight != null) {
            for (Entry e : copies.get(mHighlight.getDataSetIndex())) {
                if (e.getX() == mHighlight.getX()) {
                    hit = e;
                    break;
                }
            }
        }
        if (hit != null) {
            float px = xPix(hit.getX()), py = yPix(hit.getY());
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setStrokeWidth(d);
            mLinePaint.setColor(dataSets.get(mHighlight.getDataSetIndex()).getHighLightColor());
            canvas.drawLine(px, mContent.top, px, mContent.bottom, mLinePaint);
            canvas.drawLine(mContent.left, py, mContent.right, py, mLinePaint);
            canvas.restoreToCount(save);
            if (mMarker != null && mContent.contains(px, py)) {
                mMarker.refreshContent(hit, mHighlight);
                mMarker.draw(canvas, px, py);
            }
        } else {
            canvas.restoreToCount(save);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] ticks, float lineX, Paint.Align align, float d) {
        if (!axis.isEnabled()) return;
        mTextPaint.setTextSize(axis.getTextSize() * d);
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(align);
        float textX = lineX + (align == Paint.Align.RIGHT ? -5 : 5) * d;
        for (float t : ticks) {
            float py = yPix(t);
            if (py < mContent.top - 1 || py > mContent.bottom + 1) continue;
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(mContent.left, py, mContent.right, py, mGridPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                canvas.drawText(axis.getValueFormatter().getFormattedValue(t), textX,
                        py + mTextPaint.getTextSize() / 3, mTextPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(lineX, mContent.top, lineX, mContent.bottom, mGridPaint);
        }
    }

    // ============================== 触摸 ==============================

    /** 选中横向最近的点（各数据集中），重绘时画出十字线和标记 */
    private void highlightAt(float touchX) {
        mHighlight = null;
        float best = Float.MAX_VALUE;
        List<LineDataSet> dataSets = mData == null ? new ArrayList<>() : mData.getDataSets();
        for (int i = 0; i < dataSets.size(); i++) {
            for (Entry e : dataSets.get(i).copyEntries()) {
                float dist = Math.abs(xPix(e.getX()) - touchX);
                if (dist < best) {
                    best = dist;
                    mHighlight = new Highlight(e.getX(), i);
                }
            }
        }
        invalidate();
    }

    /** 以 (x, y) 像素为中心缩放 */
    private void zoom(float kx, float ky, float x, float y) {
        float u = (x - mContent.left) / mContent.width();
        float v = (mContent.bottom - y) / mContent.height();
        float zx = Math.max(1f, mZoomX * kx), zy = Math.max(1f, mZoomY * ky);
        mTransX = u - (u - mTransX) * zx / mZoomX;
        mTransY = v - (v - mTransY) * zy / mZoomY;
        mZoomX = zx;
        mZoomY = zy;
        translate(0, 0);
    }

    /** 平移视窗（像素），不移出数据范围 */
    private void translate(float dx, float dy) {
        mTransX = Math.max(1 - mZoomX, Math.min(0, mTransX + dx / mContent.width()));
        mTransY = Math.max(1 - mZoomY, Math.min(0, mTransY - dy / mContent.height()));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // View 自己的点击、长按监听（setOnLongClickListener）照常工作
        super.onTouchEvent(event);
        mLastEvent = event;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && mGestureListener != null) {
            mGestureListener.onChartGestureStart(event, mLastGesture);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mGestureListener != null) {
            mGestureListener.onChartGestureEnd(event, mLastGesture);
        }
        return true;
    }

    private class Touch extends GestureDetector.SimpleOnGestureListener
            implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            mLastGesture = ChartGesture.SINGLE_TAP;
            if (mGestureListener != null) mGestureListener.onChartSingleTapped(e);
            // Tapping the highlighted point again keeps it highlighted here. The library clears
            // the highlight on a second tap of the same value.
            highlightAt(e.getX());
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            mLastGesture = ChartGesture.DOUBLE_TAP;
            if (mGestureListener != null) mGestureListener.onChartDoubleTapped(e);
            if (mDoubleTapToZoomEnabled) {
                zoom(mScaleXEnabled ? 1.4f : 1f, mScaleYEnabled ? 1.4f : 1f, e.getX(), e.getY());
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            mLastGesture = ChartGesture.LONG_PRESS;
            if (mGestureListener != null) mGestureListener.onChartLongPressed(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            mLastGesture = ChartGesture.FLING;
            // The view stops when the finger lifts here. The library, with drag deceleration on by
            // default, keeps it sliding after a fling.
            if (mGestureListener != null) mGestureListener.onChartFling(e1, e2, velocityX, velocityY);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mScaleDetector.isInProgress()) return false;
            mLastGesture = ChartGesture.DRAG;
            if (mZoomX > 1 || mZoomY > 1) {
                // 放大后拖动归图表，父布局不再拦截
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            translate(-distanceX, -distanceY);
            if (mGestureListener != null) mGestureListener.onChartTranslate(e2, -distanceX, -distanceY);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            if (!mScaleXEnabled && !mScaleYEnabled) return false;
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float kx = detector.getScaleFactor(), ky = kx;
            if (mPinchZoom) {
                mLastGesture = ChartGesture.PINCH_ZOOM;
            } else if (detector.getCurrentSpanX() > detector.getCurrentSpanY()) {
                mLastGesture = ChartGesture.X_ZOOM;
                kx = detector.getCurrentSpanX() / detector.getPreviousSpanX();
                ky = 1f;
            } else {
                mLastGesture = ChartGesture.Y_ZOOM;
                kx = 1f;
                ky = detector.getCurrentSpanY() / detector.getPreviousSpanY();
            }
            kx = mScaleXEnabled ? kx : 1f;
            ky = mScaleYEnabled ? ky : 1f;
            zoom(kx, ky, detector.getFocusX(), detector.getFocusY());
            if (mGestureListener != null) mGestureListener.onChartScale(mLastEvent, kx, ky);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    }
}
