// Small stand-in for the Umeng share SDK (com.umeng.socialize), which no registry here serves; no share app exists on this device, so every share reports "not installed".
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** An image to share: a bitmap, an image url or a drawable resource. */
public class UMImage {
    private final Object source;

    public UMImage(Context context, Bitmap bitmap) {
        source = bitmap;
    }

    public UMImage(Context context, String url) {
        source = url;
    }

    public UMImage(Context context, int resId) {
        source = resId;
    }
}
