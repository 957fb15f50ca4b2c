/*
 * Adjusts the status bar: reads its height, removes that height from a view's top margin, tints
 * the bar with translucent black and switches dark icons on or off. Each call acts at once on the
 * given view or activity window, and the class keeps no state.
 */
package com.ixnorel.pocketrubbing.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ixnorel.pocketrubbing.MyApplication;

/**
 * 状态栏工具类
 */
public class BarUtils {

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight() {
        return ScreenUtil.getStatusBarHeight(MyApplication.getContext());
    }

    /**
     * 去掉 view 上等于状态栏高度的上边距（布局参数没有边距时不处理）
     */
    public static void subtractMarginTopEqualStatusBarHeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Layout params without margins leave the view untouched.
        if (!(params instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) params;
        int height = getStatusBarHeight();
        // Subtracts only when the margin holds at least the full height: a margin of 30 with a 24
        // bar becomes 6, while 20 stays 20, so the margin never goes negative.
        if (lp.topMargin >= height) {
            lp.topMargin -= height;
            // setLayoutParams is what gets the changed margin laid out again.
            view.setLayoutParams(lp);
        }
    }

    /**
     * 设置状态栏颜色为黑色加透明度 alpha（0 为全透明）
     *
     * @param isDecor 是否作用于 DecorView（这里状态栏颜色总是设在窗口上）
     */
    public static void setStatusBarAlpha(Activity activity, int alpha, boolean isDecor) {
        Window window = activity.getWindow();
        // Clears translucent status and enables bar-background drawing so that the window paints
        // the status bar color set next.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // alpha 0 gives a clear bar, 128 a half-dark one and 255 opaque black.
        window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
    }

    /**
     * 状态栏浅色模式（深色图标）
     */
    public static void setStatusBarLightMode(Activity activity, boolean isLightMode) {
        // Below Android M the light status bar flag does not exist, so on those versions the call
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int vis = decorView.getSystemUiVisibility();
            if (isLightMode) {
                // OR-ing into, or masking out of, the current visibility keeps every other system
                // UI flag as it was.
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(vis);
        }
    }
}
