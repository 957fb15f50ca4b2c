/*
 * Builds the paths the app writes to: a download folder on external storage and an image folder
 * under the app cache. writeFile creates any missing parent folders, then opens, writes and always
 * closes the stream through StreamUtils.
 */
package com.ixnorel.pocketrubbing.utils;

import android.os.Environment;

import com.ixnorel.pocketrubbing.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 安装包下载目录，在外部存储下，下载前需要 WRITE_PERMISSION
     */
    public static String downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pocketrubbing/download/";

    /**
     * 应用缓存目录
     */
    public static String getCacheDir() {
        return MyApplication.getContext().getCacheDir().getAbsolutePath();
    }

    /**
     * 图片临时目录（以 / 结尾）
     */
    public static String getImgDir() {
        // getCacheDir returns the path without a trailing slash, hence the leading "/" here. The
        // trailing one lets callers append a file name directly.
        return getCacheDir() + "/img/";
    }

    public static String getPackageName() {
        return MyApplication.getContext().getPackageName();
    }

    /**
     * 写入文件，目录不存在时创建
     *
     * @param append true 追加，false 覆盖
     * @return 是否写入成功
     */
    public static boolean writeFile(byte[] data, String path, boolean append) {
        File file = new File(path);
        // mkdirs returns false when the folders already exist, so its result is not checked. A
        // folder that really could not be made shows up as the IOException from opening the
        // stream.
        file.getParentFile().mkdirs();
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(file, append);
            os.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on success and failure alike. closeIO skips a null stream, which is what os
            // holds when the FileOutputStream constructor threw.
            StreamUtils.closeIO(os);
        }
    }
}
