/*
 * Bases the pull-to-refresh decision on a chosen child ViewGroup's own scroll offset. Once
 * setViewGroup is given a non-null group, a pull can refresh only while that child's scrollY is 0
 * or less. Otherwise the default check applies.
 */
package com.selviro.wyboem.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class ScrollSwipeRefreshLayout extends SwipeRefreshLayout {

    private ViewGroup mChildViewGroup;

    public ScrollSwipeRefreshLayout(Context context) {
        super(context);
    }

    public ScrollSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewGroup getViewGroup() {
        return mChildViewGroup;
    }

    public void setViewGroup(ViewGroup mChildViewGroup) {
        this.mChildViewGroup = mChildViewGroup;
    }

    @Override
    public boolean canChildScrollUp() {
        if (mChildViewGroup != null) {
            return mChildViewGroup.getScrollY() > 0;
        }
        return super.canChildScrollUp();
    }

}
