/*
 * Holds one rubbing page for drawing: its width and height, the full bitmap and a thumbnail to
 * draw until the full one is loaded. All four values come from the constructor and have no
 * setters, so outside this package a page with a newly loaded bitmap is a new instance.
 */
package com.ixnorel.pocketrubbing.bean;

import android.graphics.Bitmap;

/**
 * Des:拓片的一页，供 RubbingImageView 绘制
 */
public class RubbingImgData {
    int width;
    int height;
    Bitmap bitmap; //原图
    Bitmap thumbBitmap; //缩略图，原图未加载时显示

    public RubbingImgData(int width, int height, Bitmap bitmap, Bitmap thumbBitmap) {
        this.width = width;
        this.height = height;
        this.bitmap = bitmap;
        this.thumbBitmap = thumbBitmap;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Bitmap getThumbBitmap() {
        return thumbBitmap;
    }
}
