/*
 * Thin wrappers over android.util.Log that use a fixed app tag unless a tag is passed in. Each
 * message goes through String.valueOf, so a null message is logged as the text "null" instead of
 * reaching Log as null.
 */
package com.ixnorel.pocketrubbing.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {

    private static final String TAG = "PocketRubbing";

    public static void e(String msg) {
        e(TAG, msg);
    }

    /**
     * msg 可为 null（如异常没有信息时）
     */
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Throwable e) {
        // The throwable itself is passed as well, so its stack trace is logged even when
        // getMessage is null.
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
