/*
 * Stores string values in one private SharedPreferences file, fetched again on each call through
 * the application context. put writes with apply, so getString sees the change at once while the
 * write to disk happens asynchronously.
 */
package com.ixnorel.pocketrubbing.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnorel.pocketrubbing.MyApplication;

/**
 * 本地存储（SharedPreferences）
 */
public class DataStoreUtils {

    private static final String SP_NAME = "pocket_rubbing_data";

    private static SharedPreferences getSP() {
        return MyApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * value 为 null 时删除该 key
     */
    public static void put(String key, String value) {
        getSP().edit().putString(key, value).apply();
    }

    /**
     * 没有保存时返回 ""
     */
    public static String getString(String key) {
        return getSP().getString(key, "");
    }
}
