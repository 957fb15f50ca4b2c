package com.ixnorel.pocketrubbing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 页码选择条: a horizontal strip of page thumbnails. Tapping a thumbnail makes it the current page
 * and reports it to the pager listener; setOnPagerPosition moves the strip without reporting.
 */
public class VpRecycleView extends RecyclerView {
    private int position;
    private OnPagerChangeListener onPagerChangeListener;

    public VpRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Set when a row is attached, after its holder was created, so it replaces the holder's
        // own item click.
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnClickListener(v -> {
                    int picked = getChildAdapterPosition(v);
                    if (picked == NO_POSITION) {
                        return;
                    }
                    position = picked;
                    if (onPagerChangeListener != null) {
                        onPagerChangeListener.onPagerChange(picked);
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    /**
     * Lays the thumbnails out in a row; a single page (onePage true) leaves nothing to scroll, so
     * the strip's scrolling is switched off.
     */
    public void setLayoutManager(boolean onePage) {
        ScrollLinearLayoutManager manager = new ScrollLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        manager.setCanScrollHorizontally(!onePage);
        setLayoutManager(manager);
    }

    public void setOnPagerChangeListener(OnPagerChangeListener onPagerChangeListener) {
        this.onPagerChangeListener = onPagerChangeListener;
    }

    /**
     * Marks the page as current and scrolls it into view; the listener is not called. Without a
     * layout manager only the position is kept.
     */
    public void setOnPagerPosition(int position) {
        this.position = position;
        scrollToPosition(position);
    }

    public int getPosition() {
        return position;
    }

    public interface OnPagerChangeListener {
        void onPagerChange(int position);
    }
}
