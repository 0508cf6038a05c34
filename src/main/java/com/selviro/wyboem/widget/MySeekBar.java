/*
 * Draws a fixed dial over the top 60° of a circle: an outer arc that is blue and then a gradient,
 * an inner red arc, 61 ticks with seven labels, and a filled triangular pointer. onMeasure derives
 * the dial's size and vertical offset from the measured view, and onDraw rebuilds all geometry
 * from those fields on each frame. The pointer angle is the radius property. moveTo animates it
 * through getRadius and setRadius, and setRadius invalidates the view. Labels come from a
 * comma-separated string that is read from attributes or passed to setmDegree.
 */
package com.selviro.wyboem.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.selviro.wyboem.R;
import com.selviro.yscocomodule.log.LogUtils;

public class MySeekBar extends View {

    private float mRealWidth;
    private float mHeight;
    private float mTopPadding;
    private float mWidth;
    /**
     * Pointer offset in degrees from the dial's left end: 0 is the left end, 30 points straight up
     * and 60 is the right end.
     */
    private double radius;
    /**
     * Ticks start at radius mWidth − mPadding. The inner arc and the pointer's base use radius
     * mWidth − 3·mPadding.
     */
    private float mPadding = 30;
    Paint mBluePaint;
    Paint mDegreePaint;
    String mDegree;
    Paint mIndicaterPaint;
    Paint mIndicaterLinePaint;
    Paint mTextPaint;
    private float mSmallDegreeWidth;
    private float mSmallDegreeHeight;
    private float mLargeDegreeWidth;
    private float mLargeDegreeHeigth;
    private float mDisparity;
    private float mTextHeight;
    private float mIndicaterRaduis;

    public float getRadius() {
        return (float) radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public MySeekBar(Context context) {
        this(context, null);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // Reads the first MySeekBar attribute as the label string. If it has no value, mDegree
        // stays null and the labels fall back to numbers.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MySeekBar);
        mDegree = array.getString(0);
        array.recycle();
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }


    private void initPaint() {
        mDegreePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDegreePaint.setStyle(Paint.Style.STROKE);
        mDegreePaint.setStrokeWidth(10);
        mDegreePaint.setColor(getResources().getColor(R.color.red));
        mIndicaterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mIndicaterPaint.setStyle(Paint.Style.STROKE);
        mIndicaterPaint.setStrokeWidth(5);
        mIndicaterPaint.setColor(getResources().getColor(R.color.red));
        mIndicaterLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mIndicaterLinePaint.setStyle(Paint.Style.STROKE);
        mIndicaterLinePaint.setStrokeWidth(2);

        mBluePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBluePaint.setStyle(Paint.Style.STROKE);
        mBluePaint.setStrokeWidth(2);
        mBluePaint.setColor(getColor(R.color.tableBlue));

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(getColor(R.color.white));
        mTextPaint.setTextSize(30);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        LogUtils.e("widthMeasureSpec:" + widthMeasureSpec + "heightMeasureSpec:" + heightMeasureSpec);
        // mWidth is the outer tick radius, 80 pixels less than the view width. Adding mDisparity/2
        // to every x centers the dial: for example, width 1080 gives mWidth 1000 and center x 40 +
        // 500 = 540.
        mRealWidth = getMeasuredWidth();
        mDisparity = 80;
        mWidth = mRealWidth - mDisparity;
        mHeight = getMeasuredHeight();
        // Puts the circle's center at y = mWidth + mTopPadding. The tick ends at 60° and 120° lie
        // mWidth·√3/2 above the center, so they land at mHeight − 3·mPadding − 10. For a
        // 400-pixel-tall view that is 400 − 90 − 10 = 300.
        mTopPadding = (float) ((mHeight + mWidth * 0.5 * Math.sqrt(3) - mWidth - mPadding * 3)) - 10;
        LogUtils.e("widthMeasureSpec:" + widthMeasureSpec + "heightMeasureSpec:" + heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtils.e("");
        double sqrt = Math.sqrt(4);
        final float WIDTH = mWidth;
        final float PADDING = mPadding;
        final float DISPARITY = mDisparity;
        final float TOP_PADDING = mTopPadding;
        LinearGradient shader = new LinearGradient(0, 0, WIDTH, mHeight, getColor(R.color.yellowBegin), getColor(R.color.red), Shader.TileMode.CLAMP);
        mIndicaterLinePaint.setShader(shader);
        // Each arc's bounding box is centered at (mWidth/2 + mDisparity/2, mWidth + mTopPadding).
        // Canvas angles run clockwise from 3 o'clock, so 240° to 300° is the top sector, and the
        // blue part ends at 258°.
        canvas.drawArc(-WIDTH / 2 + PADDING + DISPARITY / 2, PADDING + TOP_PADDING, (float) (WIDTH * 1.5 - PADDING) + DISPARITY / 2, WIDTH * 2 - PADDING + TOP_PADDING, 240, 18, false, mBluePaint);
        canvas.drawArc(-WIDTH / 2 + PADDING + DISPARITY / 2, PADDING + TOP_PADDING, (float) (WIDTH * 1.5 - PADDING) + DISPARITY / 2, WIDTH * 2 - PADDING + TOP_PADDING, 258, 42, false, mIndicaterLinePaint);
        canvas.drawArc(-WIDTH / 2 + PADDING * 3 + DISPARITY / 2, PADDING * 3 + TOP_PADDING, (float) (WIDTH * 1.5 - PADDING * 3) + DISPARITY / 2, WIDTH * 2 - PADDING * 3 + TOP_PADDING, 239, 62, false, mDegreePaint);
        // Tick i (60 to 120) sits at canvas angle 180 + i. calculateSin leaves mBluePaint and
        // mIndicaterLinePaint at stroke 4, because 120 is a multiple of 5. As a result, the first
        // two arcs above are drawn at width 4 on every frame after the first.
        for (int i = 0; i < 61; i++) {
            calculateSin(canvas, i + 60);
        }
        calculateIndicater(canvas, radius + 60);
    }

    /**
     * A point at radius r is placed at x = center − r·cos i and y = center − r·sin i, so 60° is
     * upper left. Minor ticks run from mWidth − mPadding to mWidth − mPadding/2 at stroke 2. Every
     * fifth tick reaches mWidth at stroke 4, and every tenth also gets a label at its outer end.
     */
    private void calculateSin(Canvas canvas, int i) {
        Paint mPaint;
        LinearGradient shader = new LinearGradient(0, 0, mWidth, mHeight, getColor(R.color.yellowBegin), getColor(R.color.red), Shader.TileMode.CLAMP);
        if (i < 79) {
            mPaint = mBluePaint;
        } else {
            mIndicaterLinePaint.setShader(shader);
            mPaint = mIndicaterLinePaint;
        }
        double rdAngle = Math.toRadians(i);
        double time0PaddingY = (mWidth - mPadding) * Math.sin(rdAngle);
        double time0PaddingX = (mWidth - mPadding) * Math.cos(rdAngle);
        double time0_5PaddingY = (mWidth - mPadding / 2) * Math.sin(rdAngle);
        double time0_5PaddingX = (mWidth - mPadding / 2) * Math.cos(rdAngle);
        if (i % 5 == 0) {
            mIndicaterLinePaint.setStrokeWidth(4);
            mBluePaint.setStrokeWidth(4);
            time0_5PaddingY = mWidth * Math.sin(rdAngle);
            time0_5PaddingX = mWidth * Math.cos(rdAngle);
        } else {
            mIndicaterLinePaint.setStrokeWidth(2);
            mBluePaint.setStrokeWidth(2);
        }
        final float WIDTH = mWidth;
        final float DISPARITY = mDisparity;
        final float TOP_PADDING = mTopPadding;
        canvas.drawLine(DISPARITY / 2 + (float) (WIDTH / 2 - time0PaddingX), WIDTH - (float) time0PaddingY + TOP_PADDING, DISPARITY / 2 + (float) (WIDTH / 2 - time0_5PaddingX), WIDTH - (float) time0_5PaddingY + TOP_PADDING, mPaint);
        if (i % 10 == 0) {
            drawText(canvas, i, WIDTH / 2 - (float) time0_5PaddingX + DISPARITY / 2, WIDTH - (float) time0_5PaddingY + mTopPadding);
        }
    }

    /**
     * Draws label i/10 − 6 (0 at 60°, 6 at 120°) on a straight path perpendicular to the radius.
     * The path is as long as the text's measured width and is centered 10 pixels beyond the tick
     * end, so the text runs tangent to the dial.
     */
    private void drawText(Canvas canvas, int i, float x, float y) {

        Rect bound = new Rect();
        int labelIndex = i / 10 - 6;
        if (mDegree != null) {
            String[] split = mDegree.split(",");
            // A label string must split into exactly seven entries, one per labeled tick; any
            // other count throws.
            if (split.length != 7) {
                throw new ClassCastException("参数设置错误");
            }

            mTextPaint.getTextBounds(split[labelIndex], 0, split[labelIndex].length(), bound);
        } else {
            // Numeric labels all measure the digit 1, so each one gets a path of the same length.
            mTextPaint.getTextBounds("1", 0, 1, bound);
        }
        float width = bound.width();
        double rdAngle = Math.toRadians(i);
        x = (float) (x - 10 * Math.cos(rdAngle));
        y = (float) (y - 10 * Math.sin(rdAngle));
        // The path ends sit ±width/2 along the tangent (sin i, −cos i). At i = 90 this gives a
        // horizontal segment from x − width/2 to x + width/2.
        float pathLeftX = (float) (x - Math.sin(rdAngle) * width / 2);
        float pathLeftY = (float) (y + Math.cos(rdAngle) * width / 2);
        float pathRightX = (float) (x + Math.sin(rdAngle) * width / 2);
        float pathRightY = (float) (y - Math.cos(rdAngle) * width / 2);
        Path path = new Path();
        path.moveTo(pathLeftX, pathLeftY);
        path.lineTo(pathRightX, pathRightY);
        canvas.drawPath(path, mTextPaint);
        if (mDegree != null) {
            String[] split = mDegree.split(",");
            if (split.length != 7) {
                throw new IllegalStateException("参数设置错误");
            }
            canvas.drawTextOnPath(split[labelIndex], path, 0, 0, mTextPaint);
        } else {
            canvas.drawTextOnPath(labelIndex + "", path, 0, 0, mTextPaint);
        }
    }

    public void setmDegree(String mDegree) {
        this.mDegree = mDegree;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Fills a triangle whose tip lies at radius mWidth on the given angle and whose base spans
     * angle ± 1° at radius mWidth − 3·mPadding. The pointer therefore reaches from the inner arc
     * out to the major tick ends.
     */
    private void calculateIndicater(Canvas canvas, double angle) {
        double radians = Math.toRadians(angle);
        double radiansM = Math.toRadians(angle - 1);
        double radiansP = Math.toRadians(angle + 1);
        double radianSY = (mWidth - mPadding * 3) * Math.sin(radiansM);
        double radianCX = (mWidth - mPadding * 3) * Math.cos(radiansM);
        double radianSY1 = (mWidth - mPadding * 3) * Math.sin(radiansP);
        double radianCX1 = (mWidth - mPadding * 3) * Math.cos(radiansP);
        double radianS = mWidth * Math.sin(radians);
        double radianC = mWidth * Math.cos(radians);
        final float WIDTH = mWidth;
        final float DISPARITY = mDisparity;
        final float TOP_PADDING = mTopPadding;
        float startX = (float) (WIDTH / 2 - radianC);
        float startY = WIDTH - (float) radianS + TOP_PADDING;
        Path path = new Path();
        path.moveTo(DISPARITY / 2 + startX, startY);
        path.lineTo(DISPARITY / 2 + (float) (WIDTH / 2 - radianCX), WIDTH - (float) radianSY + TOP_PADDING);
        path.lineTo(DISPARITY / 2 + (float) (WIDTH / 2 - radianCX1), WIDTH - (float) radianSY1 + TOP_PADDING);
        path.lineTo(DISPARITY / 2 + startX, startY);
        mIndicaterPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, mIndicaterPaint);
    }

    public int getColor(int colorId) {
        return getResources().getColor(colorId);
    }

    /**
     * Targets above 60 are clamped to the dial's right end. ofFloat with a single value animates
     * from the current getRadius() value and calls setRadius on every frame.
     */
    public void moveTo(double radius) {
        if (radius > 60) {
            radius = 60;
        }
        ObjectAnimator.ofFloat(this, "radius", (float) radius).start();
    }
}
