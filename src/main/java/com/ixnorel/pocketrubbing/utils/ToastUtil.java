/*
 * Shows short toasts with the application context, so a toast does not depend on any Activity's
 * lifetime. A call on the main thread shows the toast at once; calls from other threads are posted
 * to a Handler bound to the main looper.
 */
package com.ixnorel.pocketrubbing.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ixnorel.pocketrubbing.MyApplication;

/**
 * 吐司工具类，可在任意线程调用
 */
public class ToastUtil {

    /**
     * Bound to the main looper explicitly, so it posts to the main thread no matter which thread
     * first loads the class.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void show(String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            // 非主线程（如下载回调）切到主线程显示
            mainHandler.post(() -> Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show());
        }
    }
}
