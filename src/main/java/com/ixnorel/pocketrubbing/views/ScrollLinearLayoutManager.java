package com.ixnorel.pocketrubbing.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Horizontal LinearLayoutManager whose scrolling can be switched off, e.g. while MyRecycleView
 * pans or pinches a zoomed page (every user lays out horizontally).
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {
    private boolean canScroll = true;

    public ScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setCanScrollHorizontally(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean canScrollHorizontally() {
        return canScroll && super.canScrollHorizontally();
    }
}
