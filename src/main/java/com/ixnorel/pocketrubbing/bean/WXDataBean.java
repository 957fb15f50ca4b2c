package com.ixnorel.pocketrubbing.bean;

import android.annotation.SuppressLint;

import com.google.gson.JsonObject;
import com.ixnorel.pocketrubbing.base.BaseBean;

/**
 * 微信登录（agetUserInfo, auserLogin）。
 */
@SuppressLint("ParcelCreator")
public class WXDataBean extends BaseBean {

    private DataBean data;
    /**
     * The WeChat user's info, kept as raw JSON because it is sent back as is (user_info).
     */
    private JsonObject uinfo;

    public DataBean getData() {
        return data;
    }

    public JsonObject getUinfo() {
        return uinfo;
    }

    public static class DataBean {

        /**
         * 0 or -1 = no account yet.
         */
        private int uid;
        /**
         * null, "" or "null" = no phone bound.
         */
        private String phone;

        public int getUid() {
            return uid;
        }

        public String getPhone() {
            return phone;
        }
    }
}
