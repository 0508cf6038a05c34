// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (1.1.x): a layout around one content child.
// Pulling the content down at its top calls onRefresh, pulling it up at its end calls onLoadMore;
// finishRefresh/finishLoadMore put the content back after the given delay.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Unlike the library, no header or footer view is shown; the stub only shifts its first child,
 * holding it 60 dp out while the listener runs.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int mTouchSlop;
    // 松手时内容位移达到它就触发（像素）
    private final float mTrigger;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private float mDownY;
    // 1 下拉，-1 上拉，0 没有拖动
    private int mPull;
    // 正在刷新或加载
    private boolean mBusy;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = 60 * getResources().getDisplayMetrics().density;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        View content = getChildAt(0);
        if (mBusy) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = e.getY();
                mPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - mDownY;
                if (mPull == 0) {
                    if (dy > mTouchSlop && mRefreshListener != null && !content.canScrollVertically(-1)) {
                        mPull = 1;
                    } else if (dy < -mTouchSlop && mLoadMoreListener != null && !content.canScrollVertically(1)) {
                        mPull = -1;
                    }
                    if (mPull != 0) {
                        // 手势归本布局，子 View 收到取消
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mPull != 0) {
                    // 内容跟随手指一半的距离
                    content.setTranslationY(mPull > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPull != 0) {
                    int pull = mPull;
                    mPull = 0;
                    if (e.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(content.getTranslationY()) >= mTrigger) {
                        mBusy = true;
                        content.animate().translationY(pull * mTrigger);
                        if (pull > 0) {
                            mRefreshListener.onRefresh(this);
                        } else {
                            mLoadMoreListener.onLoadMore(this);
                        }
                    } else {
                        content.animate().translationY(0);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finish(delayed);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finish(delayed);
    }

    /**
     * finishRefresh and finishLoadMore both end here, so either one ends whichever operation is
     * running, which the library keeps apart.
     */
    private RefreshLayout finish(int delayed) {
        postDelayed(() -> {
            mBusy = false;
            getChildAt(0).animate().translationY(0);
        }, delayed);
        return this;
    }
}
