// Small stand-in for the Umeng share SDK (com.umeng.socialize), which no registry here serves; no share app exists on this device, so every share reports "not installed".
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Sends one media item to one platform. The target platform's app is never installed here, so
 * share() reports onStart and then, posted on the main thread, onError with "未安装该应用".
 */
public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener listener = callback;
        listener.onStart(target);
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(target, new Throwable("未安装该应用")));
    }
}
