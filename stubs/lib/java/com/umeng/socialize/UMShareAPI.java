// Small stand-in for the Umeng share SDK (com.umeng.socialize), which no registry here serves; no share app exists on this device, so every share reports "not installed".
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** The share service entry; no share is ever handed to another app, so no result comes back. */
public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
