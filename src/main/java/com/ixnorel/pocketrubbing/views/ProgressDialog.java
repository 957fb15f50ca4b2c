/*
 * Shows the dialog_progress layout without dimming the screen behind it, and closes itself after a
 * delay.
 */
package com.ixnorel.pocketrubbing.views;

import androidx.annotation.NonNull;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.base.BaseDialog;

public class ProgressDialog extends BaseDialog {
    public ProgressDialog(@NonNull BaseActivity context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_progress;
    }

    @Override
    protected void initViews() {
        getWindow().setDimAmount(0f);
    }

    @Override
    public void show() {
        super.show();
        // Each show posts the base class's dismissRunnable on mHandler to run after timeout
        // milliseconds.
        mHandler.postDelayed(dismissRunnable, timeout);
    }
}
