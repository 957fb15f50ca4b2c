/*
 * Converts between px, dp and sp with the density values of a context's resources, and reads
 * window, screen and status bar sizes. getWidth and getHeight both fill one static DisplayMetrics,
 * so a value is valid only when read right after that call's fill. getScreenWidthPix and
 * getScreenHeightPix fall back to the application context when given null.
 * getAndroiodScreenProperty computes nothing for callers and only logs the display values.
 */
package com.ixnorel.pocketrubbing.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.ixnorel.pocketrubbing.MyApplication;

public class ScreenUtil {

    /**
     * Shared buffer that getWidth and getHeight fill.
     */
    private static DisplayMetrics metric;

    static {
        metric = new DisplayMetrics();
    }

    /**
     * 获取窗口宽度
     */
    public static int getWidth(Activity activity) {
        // getMetrics overwrites the shared buffer, so widthPixels is read immediately after.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels;
    }

    /**
     * 获取窗口高度
     */
    public static int getHeight(Activity activity) {
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.heightPixels;
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for non-negative input, e.g. 50 px at
        // density 3 gives 16.67 + 0.5 = 17.17, cast to 17 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Rounds half up for non-negative input, e.g. 10 dp at density 3 gives 30 px.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        // scaledDensity folds in the user's font size setting, so sp results change with it while
        // dp results do not.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // For example 14 sp at scaledDensity 3 gives 42 + 0.5 = 42.5, cast to 42 px.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 获取当前显示屏宽度(像素)
     *
     * @return 当前窗口宽度
     */
    public static int getScreenWidthPix(@Nullable Context context) {
        if (context == null) {
            context = MyApplication.getContext();
        }

        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取当前显示屏高度(像素)
     *
     * @return 当前窗口高度
     */
    public static int getScreenHeightPix(@Nullable Context context) {
        if (context == null) {
            context = MyApplication.getContext();
        }

        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the system dimension is not found, which leaves the result
        // at 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static void getAndroiodScreenProperty(Activity activity) {
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels; // 屏幕宽度（像素）
        int height = dm.heightPixels; // 屏幕高度（像素）
        float density = dm.density; // 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = dm.densityDpi; // 屏幕密度dpi（120 / 160 / 240）
        // 屏幕宽度算法:屏幕宽度（像素）/屏幕密度
        int screenWidth = (int) (width / density); // 屏幕宽度(dp)
        int screenHeight = (int) (height / density);// 屏幕高度(dp)
        LogUtils.d("h_bl", "屏幕宽度（像素）：" + width);
        LogUtils.d("h_bl", "屏幕高度（像素）：" + height);
        LogUtils.d("h_bl", "屏幕密度（0.75 / 1.0 / 1.5）：" + density);
        LogUtils.d("h_bl", "屏幕密度dpi（120 / 160 / 240）：" + densityDpi);
        LogUtils.d("h_bl", "屏幕宽度（dp）：" + screenWidth);
        LogUtils.d("h_bl", "屏幕高度（dp）：" + screenHeight);
    }

}
