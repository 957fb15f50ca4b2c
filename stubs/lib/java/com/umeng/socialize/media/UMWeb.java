// Small stand-in for the Umeng share SDK (com.umeng.socialize), which no registry here serves; no share app exists on this device, so every share reports "not installed".
package com.umeng.socialize.media;

/** A link to share; only its url is kept, as nothing is ever sent. */
public class UMWeb {
    private final String url;

    public UMWeb(String url, String title, String description, UMImage thumb) {
        this.url = url;
    }
}
