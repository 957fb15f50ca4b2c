/*
 * Holds one feedback image slot: its Uri, its file path and a flag that marks the slot as an empty
 * placeholder rather than a picked image.
 */
package com.ixnorel.pocketrubbing.bean;

import android.net.Uri;

/**
 * Des:反馈图片
 */
public class FeedbackData {
    private Uri uri;
    //当前是否为+图标；
    //是否为空图标
    private boolean isEmptyImg;
    private String filePath;

    /**
     * The flag comes last, so a placeholder can be built with a null Uri and path.
     */
    public FeedbackData(Uri uri, String filePath,boolean isEmptyImg) {
        this.uri = uri;
        this.filePath = filePath;
        this.isEmptyImg=isEmptyImg;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public boolean isEmptyImg() {
        return isEmptyImg;
    }

    public void setEmptyImg(boolean emptyImg) {
        isEmptyImg = emptyImg;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
