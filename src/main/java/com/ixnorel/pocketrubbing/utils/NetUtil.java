/*
 * Answers whether the device has a connected network right now, through ConnectivityManager's
 * active-network query on the application context.
 */
package com.ixnorel.pocketrubbing.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixnorel.pocketrubbing.MyApplication;

/**
 * 网络状态工具类
 */
public class NetUtil {

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so null counts as
        // offline.
        return info != null && info.isConnected();
    }
}
