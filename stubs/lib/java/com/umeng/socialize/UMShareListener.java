// Small stand-in for the Umeng share SDK (com.umeng.socialize), which no registry here serves; no share app exists on this device, so every share reports "not installed".
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Share progress and result, called on the main thread. */
public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable throwable);

    void onCancel(SHARE_MEDIA platform);
}
