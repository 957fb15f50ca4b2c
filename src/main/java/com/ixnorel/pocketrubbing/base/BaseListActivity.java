/*
 * Base for list fragments on XRecyclerView that page with pull-to-refresh and load-more.
 * initEvents calls setStatusLayoutManager to wrap the recycler in a status layout, then shows an
 * error or loading state. initListeners fires the first request through loadListData. loadData
 * makes this class the loading listener and pauses Glide while the list moves. currentPage and
 * totalPages are shared with subclasses: onRefresh resets the page and onLoadMore advances it no
 * further than totalPages.
 */
package com.ixnorel.pocketrubbing.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.utils.NetUtil;
import com.ixnorel.pocketrubbing.utils.ToastUtil;
import com.ixnorel.pocketrubbing.views.statuesLayout.OnStatusChildClickListener;
import com.ixnorel.pocketrubbing.views.statuesLayout.StatusLayoutManager;

/**
 * Des: 具有加载更多或者下拉刷新的列表页的基类
 */
public abstract class BaseListActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    //初始页码均为1
    protected int currentPage = 1, totalPages = 1;
    /**
     * Must be assigned by the subclass before setStatusLayoutManager and loadData run, since both
     * use it without a null check; onDestroy sets it back to null.
     */
    protected XRecyclerView recyclerView;
    /**
     * Milliseconds that stopLoadingRunnable waits after the latest refresh or load-more before it
     * forces both spinners off.
     */
    private int closeLoadTime = 6000;

    /**
     * Ends the footer and the header together, so callers need not know which gesture started the
     * request; after onDestroy it does nothing.
     */
    public void recycleComplete() {
        if (recyclerView != null) {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    }

    /**
     * Does nothing until setStatusLayoutManager has built the manager; true shows the empty
     * layout, false shows the list.
     */
    public void showView(boolean isEmpty) {
        if (statusLayoutManager == null) {
            return;
        }
        if (isEmpty) {
            statusLayoutManager.showEmptyLayout();
        } else {
            statusLayoutManager.showSuccessLayout();
        }
    }


    @Override
    protected void initEvents() {
        super.initEvents();
        // Built first because both branches below use it; the offline error layout gives the user
        // a tap target that retries through reloadData.
        setStatusLayoutManager();
        if (!NetUtil.isNetworkAvailable()) {
            statusLayoutManager.showErrorLayout();
        } else {
            statusLayoutManager.showLoadingLayout();
        }
    }


    @Override
    protected void initListeners() {
        loadListData();
    }

    protected abstract void loadListData();//请求后台数据

    protected abstract void loadMoreData();

    protected abstract void refreshListData();

    protected abstract void reloadData();

    /**
     * Empty and error taps act the same: online they switch to the loading layout and call
     * reloadData, offline they only toast and keep the current layout.
     */
    public void setStatusLayoutManager() {
        statusLayoutManager = new StatusLayoutManager.Builder(recyclerView).setOnStatusChildClickListener(new OnStatusChildClickListener() {
            @Override
            public void onEmptyChildClick(View view) {
                if (NetUtil.isNetworkAvailable()) {
                    statusLayoutManager.showLoadingLayout();
                    reloadData();
                } else {
                    ToastUtil.show(getString(R.string.net_error_text));
                }
            }

            @Override
            public void onErrorChildClick(View view) {
                if (NetUtil.isNetworkAvailable()) {
                    statusLayoutManager.showLoadingLayout();
                    reloadData();
                } else {
                    ToastUtil.show(getString(R.string.net_error_text));
                }
            }

            @Override
            public void onCustomerChildClick(View view) {
                onCustomChildClick();
            }
        }).build();
    }

    protected void onCustomChildClick() {
    }


    @Override
    protected void loadData() {
        recyclerView.setLoadingListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Image requests run only while the list is idle; dragging or settling pauses
                // them.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(BaseListActivity.this).resumeRequests();//恢复Glide加载图片
                } else {
                    Glide.with(BaseListActivity.this).pauseRequests();//停止Glide加载图片
                }
            }
        });
    }

    /**
     * Safety stop posted after each refresh or load-more in place of the one before, so the
     * spinner ends even if no callback calls recycleComplete.
     */
    Runnable stopLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (recyclerView != null) {
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
            }
        }
    };

    //通过Handler控制下拉刷新和加载更多等待一定时间自动停止加载
    @Override
    public void onRefresh() {
        if (NetUtil.isNetworkAvailable()) {
            currentPage = 1;
            refreshListData();
        } else {
            ToastUtil.show(getString(R.string.net_error_text));
            recycleComplete();
        }
        // Removing first leaves one pending stop at a time, so each new pull restarts the 6 second
        // window, even on the offline path.
        mHandler.removeCallbacks(stopLoadingRunnable);
        mHandler.postDelayed(stopLoadingRunnable, closeLoadTime);
    }

    @Override
    public void onLoadMore() {
        if (NetUtil.isNetworkAvailable()) {
            // A too-fast repeat changes nothing, though the stop timer below is still reposted.
            if (!isFastDoubleClick()) {
                currentPage++;
                // Example: totalPages 3 and currentPage 3 gives 4 here, so the page returns to 3,
                // the footer stops and a no-more-data toast shows. Unless a subclass raises
                // totalPages from 1, the first load-more is already rejected.
                if (currentPage <= totalPages) {
                    loadMoreData();
                } else {
                    currentPage = totalPages;
                    recyclerView.loadMoreComplete();
                    ToastUtil.show("暂无更多数据");
                }
            }
        } else {
            ToastUtil.show(getString(R.string.net_error_text));
            recycleComplete();
        }
        mHandler.removeCallbacks(stopLoadingRunnable);
        mHandler.postDelayed(stopLoadingRunnable, closeLoadTime);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recyclerView != null) {
            // A stopLoadingRunnable still pending afterwards finds null and does nothing.
            recyclerView.destroy();
            recyclerView = null;
        }
    }

}
