// Small stand-in for the Umeng share SDK (com.umeng.socialize), which no registry here serves; no share app exists on this device, so every share reports "not installed".
package com.umeng.socialize.bean;

/** The share targets the app offers. */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA
}
