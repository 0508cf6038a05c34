/*
 * Keeps a RecyclerView and a separate empty-state view mutually exclusive. Whenever the adapter
 * reports a change, one of the two becomes VISIBLE and the other GONE, depending on whether the
 * item count is zero. setAdapter moves the observer between adapters. The empty view comes from
 * setEmptyView or is inflated on first use.
 */
package com.selviro.wyboem.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.selviro.wyboem.R;

public class RecyclerViewForEmpty extends RecyclerView {

    private View emptyView;
    /**
     * Every range callback funnels into onChanged, so positions and counts are ignored and only
     * the total item count matters.
     */
    private AdapterDataObserver observer = new AdapterDataObserver() {

        @Override
        public void onChanged() {
            Adapter<?> adapter = getAdapter();
            if (emptyView == null) {
                // With no empty view set, the empty_for_recycler layout is inflated once and kept
                // through setEmptyView, so later changes reuse it.
                setEmptyView(inflate(context, R.layout.empty_for_recycler, null));
            }
            if (adapter.getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };
    Context context;

    public RecyclerViewForEmpty(Context context) {
        super(context);
        this.context = context;
    }

    public RecyclerViewForEmpty(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * A view with no parent yet is added to whatever getRootView returns at the time of this call.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        if (emptyView.getParent() == null) ((ViewGroup) getRootView()).addView(emptyView);
    }


    @Override
    public void setAdapter(Adapter adapter) {
        // The observer leaves the old adapter first so it never reacts to two adapters at once. It
        // then runs immediately so that visibility matches the new adapter's count before any
        // change event arrives. A null adapter leaves visibility as it was.
        if (getAdapter() != null) getAdapter().unregisterAdapterDataObserver(observer);
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
            observer.onChanged();
        }
    }
}
