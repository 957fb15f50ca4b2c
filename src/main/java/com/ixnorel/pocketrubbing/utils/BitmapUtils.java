/*
 * Turns bitmaps into PNG bytes or gallery entries, and pulls one frame from a video at a URL.
 * getMovieBitmap logs any failure through LogUtils and returns null. saveBmp2Gallery shows success
 * or failure as a toast through ToastUtil.
 */
package com.ixnorel.pocketrubbing.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * 图片工具类
 */
public class BitmapUtils {

    /**
     * 取网络视频 timeUs 微秒处的一帧，取不到时为 null
     */
    public static Bitmap getMovieBitmap(long timeUs, String url) {
        // The retriever holds native resources, so the finally block releases it whether or not
        // the frame was read. A failing release is only logged, so it cannot replace the value
        // already being returned.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url, new HashMap<>());
            return retriever.getFrameAtTime(timeUs);
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
    }

    /**
     * Bitmap 转 PNG 字节数组，bitmap 为 null 时返回 null
     */
    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 保存图片到相册，并提示结果
     */
    public static void saveBmp2Gallery(Context context, Bitmap bitmap, String name) {
        String uri = null;
        if (bitmap != null) {
            // insertImage returns the new item's URI string, or null on failure, and that result
            // picks the toast below. A null bitmap skips the insert, so uri stays null and it
            // counts as a failure.
            uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, null);
        }
        ToastUtil.show(uri != null ? "已保存到相册" : "保存失败");
    }
}
