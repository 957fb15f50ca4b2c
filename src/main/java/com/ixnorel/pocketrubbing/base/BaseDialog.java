/*
 * Gives the app's dialogs a shared setup. onCreate sets a transparent window background, inflates
 * the subclass layout, turns off cancel-on-outside-touch, calls initViews and then applies the
 * chosen gravity. show proceeds only when an owning BaseActivity is set, and then sizes the window
 * to 90% of the screen width with content height. dismiss removes any posted dismissRunnable from
 * mHandler, so a pending auto-dismiss cannot fire later.
 */
package com.ixnorel.pocketrubbing.base;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.utils.ScreenUtil;

import java.lang.ref.WeakReference;

public abstract class BaseDialog extends Dialog {

    public BaseActivity mContext;
    public Handler mHandler;
    /**
     * Read only in onCreate, which runs on the first show, so setGravity has to be called before
     * then to take effect.
     */
    private int gravity = Gravity.CENTER;
    /**
     * Sixty seconds, in milliseconds.
     */
    protected int timeout = 60 * 1000;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    public BaseDialog(@NonNull BaseActivity context) {
        super(context);
        mContext = context;
        mHandler = new MyHandler(this);
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(getLayoutId());
        setCanceledOnTouchOutside(false);
        initViews();
        getWindow().getAttributes().gravity = gravity;
        try {
            // Looks up the framework title divider by name and makes it transparent when it
            // exists. The try keeps a failed lookup from aborting onCreate.
            int dividerID = mContext.getResources().getIdentifier("android:id/titleDivider", null, null);
            View divider = findViewById(dividerID);
            if (divider != null) {
                divider.setBackgroundResource(R.color.transparent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setDialogWidth(){
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Example: on a 1080-pixel-wide screen the dialog is 972 pixels wide; the cast drops any
        // fraction.
        p.width = (int) (0.9 * ScreenUtil.getWidth(mContext));
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);
    }

    @Override
    public void show() {
        if (mContext != null) {
            super.show();
        } else {

            return;
        }
        // Runs after super.show, so every show reapplies the width; when mContext is null the
        // dialog is neither shown nor sized.
        setDialogWidth();
    }

    @Override
    public void dismiss() {
        if (mHandler != null) {
            // Cancels a pending dismissRunnable so it cannot fire after this explicit dismiss.
            mHandler.removeCallbacks(dismissRunnable);
        }
        super.dismiss();
    }


    protected Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips the dismiss when the owning activity is already finishing.
            if (mContext != null && !mContext.isFinishing()) {
                dismiss();
            }
        }
    };

    /**
     * 获取屏幕的尺寸，屏幕尺寸=对角线像素/(160*密度)
     * @return
     */
    protected double getScreenInches() {
        // Example: a 1080 x 1920 screen at density 3 has a diagonal of about 2203 pixels, and 2203
        // / 480 gives about 4.59.
        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        double diagonalPixels = Math.sqrt(Math.pow(dm.widthPixels, 2) + Math.pow(dm.heightPixels, 2));
        return diagonalPixels / (160 * dm.density);
    }

    class MyHandler extends Handler {
        WeakReference<BaseDialog> dialogRef;
        private MyHandler(BaseDialog baseDialog){
            dialogRef = new WeakReference<BaseDialog>(baseDialog);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

}
