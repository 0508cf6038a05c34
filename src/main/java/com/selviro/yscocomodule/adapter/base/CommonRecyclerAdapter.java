/*
 * Generic RecyclerView adapter that inflates one layout for every row, binds each row through the
 * subclass's convert and reports row taps to an optional listener. The list shown is the caller's
 * own object, so addItem and clear change the caller's list too, and every change refreshes the
 * whole view with notifyDataSetChanged.
 */
package com.selviro.yscocomodule.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用RecyclerView适配器：子类只需实现convert。
 * 持有调用者传入的list本身（null时新建），setList只替换引用再刷新。
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {
    protected Context context;
    protected List<T> list;
    private final int layoutId;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position, Object data);
    }

    public CommonRecyclerAdapter(Context context, int layoutId, List<T> list) {
        this.context = context;
        this.layoutId = layoutId;
        // A null list from the constructor becomes an empty one, so the adapter starts empty
        // rather than failing on size or add.
        this.list = list == null ? new ArrayList<>() : list;
    }

    public abstract void convert(RecyclerHolder holder, T item, int position);

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerHolder holder = new RecyclerHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        // The click handler is set once per holder, not per bind, and reads the holder's current
        // position at tap time, so a recycled row reports the item it now shows.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // NO_POSITION is returned while the row is being removed or the data is reloading;
            // such taps are dropped.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                // The parent is cast to RecyclerView, which holds because the row was inflated
                // into the RecyclerView passed to onCreateViewHolder.
                listener.onItemClick((RecyclerView) v.getParent(), v, position, list.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        convert(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void addItem(T item) {
        list.add(item);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /** 调用者常传回同一个list，所以只赋值，不clear */
    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
