package com.ixnorel.pocketrubbing.bean;

import android.annotation.SuppressLint;

import com.ixnorel.pocketrubbing.base.BaseBean;

import java.util.List;

/**
 * 字体类型列表（asetWordIndex）。列表顺序即首页标签顺序。
 */
@SuppressLint("ParcelCreator")
public class TextTypeBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * id is the chirography value sent with aindex; title is the style name shown on the tab.
     */
    public static class DataBean {

        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
