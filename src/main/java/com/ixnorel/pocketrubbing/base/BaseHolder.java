/*
 * Acts as a base RecyclerView view holder that passes item clicks and long clicks to optional
 * listeners, together with the item's layout position. The constructors differ in whether the item
 * view gets this holder as its click and long-click listener, and in whether the adapter's data
 * list and AbstractAdapter are kept for subclasses. Subclasses bind each item through setData.
 */
package com.ixnorel.pocketrubbing.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{

    protected OnViewClickListener clickListener                 =    null;
    protected OnViewLongClickListener longClickListener         =    null;

    protected final String className        = getClass().getSimpleName();
    /**
     * Set only by the constructors that take a list; otherwise it stays null, as does adapter.
     */
    protected List<T> infos;
    protected  AbstractAdapter<T> adapter;

    public abstract void setData(T info,int position);

    public BaseHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public BaseHolder(View itemView, List<T> mInfos, AbstractAdapter<T> mAdapter) {
        super(itemView);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        infos = mInfos;
        adapter = mAdapter;
    }

    public BaseHolder(View itemView, List<T> mInfos, AbstractAdapter<T> mAdapter,boolean isNeedSetOnItemClick) {
        super(itemView);
        // With false, no listeners go on itemView, so onClick and onLongClick run only if a
        // subclass attaches this holder to views itself.
        if (isNeedSetOnItemClick){
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }
        infos = mInfos;
        adapter = mAdapter;
    }

    public BaseHolder(View itemView,boolean isNeedSetOnItemClick) {
        super(itemView);
        if (isNeedSetOnItemClick){
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }
    }

    /**
     * Empty hook for subclasses to free item resources; this class never calls it.
     */
    public void onRelease(){};
    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            // getLayoutPosition gives the position as currently laid out, which can differ from
            // the adapter position while updates are pending.
            clickListener.onViewClick(view,getLayoutPosition());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (longClickListener != null) {
            longClickListener.onViewLongClick(view,getLayoutPosition());
        }
        // Returning false leaves the long press unconsumed, so the view's normal click can still
        // follow when the finger lifts.
        return false;
    }

    /**
     * 设置RecyclerView的ViewHolder子项单击事件
     * @param clickListener
     */
    public void setOnItemClickListener(OnViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 设置RecyclerView的ViewHolder子项长按事件
     * @param longClickListener
     */
    public void setOnItemLongClickListener(OnViewLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }
    /**
     * RecyclerView的ViewHolder的子项的点击事件
     */
    public interface OnViewLongClickListener {
        void onViewLongClick(View view, int pos);
    }
    public interface OnViewClickListener {
        void onViewClick(View view, int pos);
    }
}
