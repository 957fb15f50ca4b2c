/*
 * Gathers app-wide constants: the storage permission pair, the local paths of five font files, and
 * two endpoint roots that a JVM system property can override. FONT_DIR is computed once, when the
 * class loads, from the external storage root, so all five paths share that directory and stay
 * fixed for the life of the process.
 */
package com.ixnorel.pocketrubbing.constant;

import android.Manifest;
import android.os.Environment;

/**
 * 常量与配置
 */
public class Constants {

    /**
     * 读写存储权限（下载字体、安装包，保存图片）
     */
    public static final String[] WRITE_PERMISSION = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * 字体文件目录，在外部存储下，下载前需要 WRITE_PERMISSION
     */
    private static final String FONT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pocketrubbing/font/";

    public static final String FONT_STYLE_FILE_PATH_1 = FONT_DIR + "shuxin.ttf";
    public static final String FONT_STYLE_FILE_PATH_2 = FONT_DIR + "fzleft.ttf";
    public static final String FONT_STYLE_FILE_PATH_3 = FONT_DIR + "mnfzs.ttf";
    public static final String FONT_STYLE_FILE_PATH_4 = FONT_DIR + "stfyybzcs.ttf";
    public static final String FONT_STYLE_FILE_PATH_5 = FONT_DIR + "zktmxt.ttf";

    /**
     * debug 模式，我的页面连击头像打开
     */
    public static boolean APP_BUILD_MODE_DEBUG = false;

    /**
     * 接口地址，可由系统属性 pocketrubbing.api 指定
     */
    public static String getApiBaseUrl() {
        // Returns the property when it is set and the built-in default otherwise; it is read on
        // every call, so setting the property later affects later calls.
        return System.getProperty("pocketrubbing.api", "https://api.example/api/");
    }

    /**
     * 字体下载地址，可由系统属性 pocketrubbing.fonts 指定
     */
    public static String getFontHost() {
        return System.getProperty("pocketrubbing.fonts", "https://fonts.example/");
    }
}
