/*
 * A video player view that uses its own layout and makes its back button finish a host activity,
 * if one was given through setActivity.
 */
package com.ixnorel.pocketrubbing.views;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.base.BaseActivity;

public class MyJzvdStd extends JzvdStd {

    private BaseActivity mActivity;

    public MyJzvdStd(Context context) {
        super(context);
        setUi();
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUi();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_jz_movie_player;
    }

    private void setUi() {
        // The back button does nothing until setActivity has supplied an activity.
        backButton.setOnClickListener(v -> {
            if (mActivity != null) {
                mActivity.finish();
            }
        });

    }

    public void setActivity(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void setScreenNormal() {
        // After returning from full screen, the back button is forced visible again.
        super.setScreenNormal();
        backButton.setVisibility(VISIBLE);
    }
}
