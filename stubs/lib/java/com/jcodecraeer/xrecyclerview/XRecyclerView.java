// Small stand-in for the XRecyclerView library (com.jcodecraeer:xrecyclerview), which no registry here serves; only the members the app calls.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView with pull to refresh (a downward drag of 60 dp past the top) and load more (the
 * last item reached when a scroll settles). It adds no header or footer views, so adapter
 * positions are the list's own.
 */
public class XRecyclerView extends RecyclerView {
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float pullStartY;
    private LoadingListener loadingListener;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    /** No header views: always 0. */
    public int getHeaders_includingRefreshCount() {
        return 0;
    }

    public void destroy() {
        loadingListener = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pullStartY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The pull is measured from where the list last stood at its top.
            if (canScrollVertically(-1)) {
                pullStartY = ev.getY();
            } else if (pullRefreshEnabled && !refreshing && loadingListener != null
                    && ev.getY() - pullStartY > 60 * getResources().getDisplayMetrics().density) {
                refreshing = true;
                loadingListener.onRefresh();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || !loadingMoreEnabled || loadingMore || refreshing
                || loadingListener == null || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        if (manager.getChildCount() > 0 && manager.getItemCount() > manager.getChildCount()
                && manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
