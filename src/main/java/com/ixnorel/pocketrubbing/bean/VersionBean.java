package com.ixnorel.pocketrubbing.bean;

import android.annotation.SuppressLint;

import com.ixnorel.pocketrubbing.base.BaseBean;

import java.util.List;

/**
 * 版本更新（aggetVersion）：only the first entry is read.
 */
@SuppressLint("ParcelCreator")
public class VersionBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * versionCode of the latest build.
         */
        private int num;
        /**
         * APK address; "http://" is added by the caller when it has no scheme.
         */
        private String url;

        public int getNum() {
            return num;
        }

        public String getUrl() {
            return url;
        }
    }
}
