/*
 * Base for the list adapters. onCreateViewHolder inflates the subclass's layout for the view type
 * and asks the subclass for a holder, and onBindViewHolder hands that holder the item at its
 * position. Item taps go from each holder to one adapter-wide listener. The list is read by
 * reference, so changes to it appear only after the usual notify calls.
 */
package com.ixnorel.pocketrubbing.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView 适配器基类：子类给出布局和 holder，数据绑定交给 BaseHolder.setData
 */
public abstract class AbstractAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {

    protected List<T> infos;
    /**
     * 与 infos 是同一个列表（内部类 holder 用这个名字读取）
     */
    protected List<T> mInfos;
    /**
     * May be null; taps are ignored until a listener is set.
     */
    private OnRecyclerViewItemClickListener<T> mOnItemClickListener;
    /**
     * When false, holders get no tap callback at all, and setOnItemClickListener then has no
     * effect.
     */
    private boolean isNeedSetOnItemClick = true;

    public AbstractAdapter(List<T> infos) {
        this.infos = infos;
        this.mInfos = infos;
    }

    public AbstractAdapter(List<T> infos, boolean isNeedSetOnItemClick) {
        this(infos);
        this.isNeedSetOnItemClick = isNeedSetOnItemClick;
    }

    public abstract BaseHolder<T> getHolder(View v, int viewType);

    public abstract int getLayoutId(int viewType);

    @NonNull
    @Override
    public BaseHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row's layout params come from it.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        BaseHolder<T> holder = getHolder(view, viewType);
        if (isNeedSetOnItemClick) {
            // 点击时才取监听，所以在 setAdapter 之后设置的监听也有效；位置为 holder 的布局位置
            holder.setOnItemClickListener((v, position) -> {
                if (mOnItemClickListener != null) {
                    // Passes the whole list and the index rather than one item, so the listener
                    // picks the item itself; viewType is the type this holder was created for.
                    mOnItemClickListener.onItemClick(v, viewType, infos, position);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<T> holder, int position) {
        // position must be below infos.size(); getItemCount reads the same list, so the two stay
        // consistent.
        holder.setData(infos.get(position), position);
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    /**
     * 设置子项点击监听
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener<T> listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener<T> {
        void onItemClick(View view, int viewType, List<T> data, int position);
    }
}
