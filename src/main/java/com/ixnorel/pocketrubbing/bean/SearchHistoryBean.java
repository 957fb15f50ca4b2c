/*
 * Reply listing past searches: data.history holds entries, each with the shown title, a kind code
 * and three ids. The kind code is read from the JSON key "status" but kept in a field with another
 * name.
 */
package com.ixnorel.pocketrubbing.bean;

import android.annotation.SuppressLint;

import com.google.gson.annotations.SerializedName;
import com.ixnorel.pocketrubbing.base.BaseBean;

import java.util.List;

/**
 * 搜索历史（asearchIndex）。
 */
@SuppressLint("ParcelCreator")
public class SearchHistoryBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<HistoryBean> history;

        public List<HistoryBean> getHistory() {
            return history;
        }

        public static class HistoryBean {

            private String title;
            /**
             * 1 标签, 2 碑帖, 3 书家. The JSON key is "status".
             */
            @SerializedName("status")
            private int statusX;
            private int tag_id;
            private int rubbing_id;
            private int author_id;

            public String getTitle() {
                return title;
            }

            /**
             * The Java field is statusX because BaseBean already declares a field named status;
             * Gson rejects a class whose hierarchy has two fields under one JSON name, so the
             * rename is what lets this key be read at all.
             */
            public int getStatusX() {
                return statusX;
            }

            public int getTag_id() {
                return tag_id;
            }

            public int getRubbing_id() {
                return rubbing_id;
            }

            public int getAuthor_id() {
                return author_id;
            }
        }
    }
}
