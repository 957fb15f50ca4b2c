/*
 * Models the reply that lists the user's saved sheets. data holds a total count and the sheets;
 * each sheet holds its characters, and each character holds its glyph image addresses. Reply
 * fields have getters only, so Gson fills them and the app only reads them. The two transient
 * flags are the only values the list screen can change, and Gson leaves transient fields out of
 * both parsing and toJson.
 */
package com.ixnorel.pocketrubbing.bean;

import android.annotation.SuppressLint;

import com.ixnorel.pocketrubbing.base.BaseBean;

import java.util.List;

/**
 * 我的墨选帖（agetUsersetdata）。
 */
@SuppressLint("ParcelCreator")
public class UserWordBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * Total as the server reports it; it is read on its own and is never checked against the
         * size of user_setdata.
         */
        private int count_data;
        /**
         * Null when the reply omits the key, because Gson does not put an empty list in its place.
         */
        private List<UserSetdataBean> user_setdata;

        public int getCount_data() {
            return count_data;
        }

        public List<UserSetdataBean> getUser_setdata() {
            return user_setdata;
        }

        /**
         * One saved sheet.
         */
        public static class UserSetdataBean {

            private int id;
            private int category; //0 经典, 1 春联
            private String title; //字体名，如"楷"
            /**
             * The text, lines separated by "|".
             */
            private String content_line;
            private List<ContentBean> content;
            /**
             * List state only (edit mode, ticked); never part of the reply.
             */
            private transient boolean editMode;
            /**
             * Both flags are transient, so AppCommonUtils.isNoChange, which compares lists by
             * their toJson text, ignores them; ticking or editing an item never makes two lists
             * differ.
             */
            private transient boolean selected;

            public int getId() {
                return id;
            }

            public int getCategory() {
                return category;
            }

            public String getTitle() {
                return title;
            }

            public String getContent_line() {
                return content_line;
            }

            public List<ContentBean> getContent() {
                return content;
            }

            public boolean isEditMode() {
                return editMode;
            }

            public void setEditMode(boolean editMode) {
                this.editMode = editMode;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            /**
             * One character of the sheet: the character itself and its glyph images.
             */
            public static class ContentBean {

                private String title;
                private List<DataBean> data;

                public String getTitle() {
                    return title;
                }

                public List<DataBean> getData() {
                    return data;
                }

                public static class DataBean {

                    /**
                     * Address of one glyph image; a character can carry several of these in its
                     * data list.
                     */
                    private String pic;

                    public String getPic() {
                        return pic;
                    }
                }
            }
        }
    }
}
