package com.ixnorel.pocketrubbing;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口，保存全局 Context
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * 全局 Context，onCreate 之前为 null
     */
    public static Context getContext() {
        return context;
    }
}
