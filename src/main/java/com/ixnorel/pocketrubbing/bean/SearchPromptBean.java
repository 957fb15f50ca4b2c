package com.ixnorel.pocketrubbing.bean;

import android.annotation.SuppressLint;

import com.ixnorel.pocketrubbing.base.BaseBean;

import java.util.List;

/**
 * 搜索联想（alenovoTags）：groups of prompts.
 */
@SuppressLint("ParcelCreator")
public class SearchPromptBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        /**
         * Read without a null check, so every group carries a list.
         */
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * type and id are passed on to auserSearch as they are.
         */
        public static class ListBean {

            private String title;
            private int type;
            private int id;

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public int getId() {
                return id;
            }
        }
    }
}
