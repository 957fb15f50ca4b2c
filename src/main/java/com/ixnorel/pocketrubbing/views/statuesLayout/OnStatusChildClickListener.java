package com.ixnorel.pocketrubbing.views.statuesLayout;

import android.view.View;

/**
 * Clicks on the retry button of the status layouts.
 */
public interface OnStatusChildClickListener {
    /** 空数据页面被点击 */
    void onEmptyChildClick(View view);

    /** 错误页面被点击 */
    void onErrorChildClick(View view);

    /** 自定义页面被点击 */
    void onCustomerChildClick(View view);
}
