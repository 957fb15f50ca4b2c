/*
 * Reads device and app facts: total RAM once, when the class is first used, and the app's
 * versionCode and versionName from its own package info. Because totalMemsize is filled during
 * class initialisation, MyApplication.getContext() must already return a context by the time
 * anything touches this class.
 */
package com.ixnorel.pocketrubbing.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.ixnorel.pocketrubbing.MyApplication;

/**
 * 手机与应用信息工具类
 */
public class PhoneUtils {

    /**
     * 手机总内存（字节）
     */
    public static long totalMemsize = getTotalMemory();

    private static long getTotalMemory() {
        ActivityManager activityManager = (ActivityManager) MyApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the passed MemoryInfo in place. totalMem is read afterwards, in
        // bytes.
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.totalMem;
    }

    /**
     * 应用版本号 versionCode，取不到时为 0
     */
    public static int getVersion(Context context) {
        try {
            // Flags 0 asks only for basic package info, which already carries versionCode. If the
            // package lookup fails, the method returns 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 应用版本名 versionName，取不到时为 ""
     */
    public static String getVersionName(Context context) {
        try {
            // Same lookup as getVersion. A failed lookup gives "" so callers never get null from
            // this path.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
