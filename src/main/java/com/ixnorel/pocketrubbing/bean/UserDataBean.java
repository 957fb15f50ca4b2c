/*
 * Reply for the user's own page: data holds the profile fields, a collection count and the
 * collected rubbings. count_collection arrives separately from collection, and nothing here ties
 * it to the list's size.
 */
package com.ixnorel.pocketrubbing.bean;

import android.annotation.SuppressLint;

import com.ixnorel.pocketrubbing.base.BaseBean;

import java.util.List;

/**
 * 个人信息及收藏（amineIndex）。
 */
@SuppressLint("ParcelCreator")
public class UserDataBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A missing key leaves 0, which matches neither value.
         */
        private int sex; //1 男, 2 女
        private String user_name;
        /**
         * Compared with equals() without a null check.
         */
        private String user_pic;
        private String phone;
        private int count_collection;
        private List<CollectionBean> collection;

        public int getSex() {
            return sex;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_pic() {
            return user_pic;
        }

        public String getPhone() {
            return phone;
        }

        public int getCount_collection() {
            return count_collection;
        }

        public List<CollectionBean> getCollection() {
            return collection;
        }

        public static class CollectionBean {

            private int id;
            private String pic;
            private String ru_title;
            /**
             * The same string code as RubbingWriterBean's ru_dynasty, so compare it with
             * "12".equals(...).
             */
            private String ru_dynasty; //"12" = 春联

            public int getId() {
                return id;
            }

            public String getPic() {
                return pic;
            }

            public String getRu_title() {
                return ru_title;
            }

            public String getRu_dynasty() {
                return ru_dynasty;
            }
        }
    }
}
