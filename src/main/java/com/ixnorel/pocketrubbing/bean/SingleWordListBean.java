/*
 * Reply for one character's glyph choices: data lists every glyph with its rubbing, author id and
 * author name, and auther_list lists the authors offered for filtering. The two lists are joined
 * by author name, not by id. Each author entry's selected flag is local state only.
 */
package com.ixnorel.pocketrubbing.bean;

import android.annotation.SuppressLint;

import com.ixnorel.pocketrubbing.base.BaseBean;

import java.util.List;

/**
 * 单字的可选字形及其书家（agetWordsList）。
 */
@SuppressLint("ParcelCreator")
public class SingleWordListBean extends BaseBean {

    private List<AutherListBean> auther_list;
    private List<DataBean> data;

    public List<AutherListBean> getAuther_list() {
        return auther_list;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class AutherListBean {

        /**
         * A String, the same type as DataBean.ru_auther.
         */
        private String id;
        private String name;
        /**
         * Selection state in the author list; never part of the reply.
         */
        private transient boolean selected;

        /**
         * Lets code build author entries itself; entries read from the reply skip the transient
         * field, so selected starts as false.
         */
        public AutherListBean(String id, String name, boolean selected) {
            this.id = id;
            this.name = name;
            this.selected = selected;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * The flag lives on the bean, so a fresh reply brings new entries with every selection
         * cleared.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public static class DataBean {

        private int id;
        private String word_name;
        private String pic;
        private String whitePic;
        private int rubbing_id;
        private String ru_auther; //书家 id
        /**
         * Matched against AutherListBean.name when filtering by author.
         */
        private String ru_auther_name;
        private String ru_title;

        public int getId() {
            return id;
        }

        public String getWord_name() {
            return word_name;
        }

        public String getPic() {
            return pic;
        }

        public String getWhitePic() {
            return whitePic;
        }

        public int getRubbing_id() {
            return rubbing_id;
        }

        public String getRu_auther() {
            return ru_auther;
        }

        public String getRu_auther_name() {
            return ru_auther_name;
        }

        public String getRu_title() {
            return ru_title;
        }
    }
}
