package com.ixnorel.pocketrubbing.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager whose scrolling can be switched off, e.g. while MyRecycleView pans or
 * pinches a zoomed page. The switch holds for the manager's own axis, whichever it is.
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {
    private boolean canScroll = true;

    public ScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setCanVerticalScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean canScrollVertically() {
        return canScroll && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return canScroll && super.canScrollHorizontally();
    }
}
