/*
 * Models the reply for a character looked up by its position on a page. The reply gives its
 * simplified, traditional and variant forms, its pinyin, explanation and picture, and related word
 * videos and teacher entries. Everything is read-only once Gson fills it, and list fields stay
 * null when the reply omits them. Teacher entries reuse the type defined inside
 * RubbingDetailsBean, so changing that type changes how this reply parses.
 */
package com.ixnorel.pocketrubbing.bean;

import android.annotation.SuppressLint;

import com.ixnorel.pocketrubbing.base.BaseBean;

import java.util.List;

/**
 * 单字信息（agetWordsInfo），按页面坐标查到的字。
 */
@SuppressLint("ParcelCreator")
public class WordInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String simplified;
        private String pinyin;
        private String traditional_word;
        /**
         * May be null, empty or the text "null" when the character has no variant.
         */
        private String variant_word;
        private String explain_word;
        private String pic;
        /**
         * Index the word-video strip scrolls to.
         */
        private int location;
        /**
         * location is a position in this list; nothing here checks that it is below the list's
         * size, or that the list is non-null.
         */
        private List<WordVideoBean> word_video;
        private List<RubbingDetailsBean.DataBean.TeacherInfoBean> teacher_info;

        public String getSimplified() {
            return simplified;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getTraditional_word() {
            return traditional_word;
        }

        public String getVariant_word() {
            return variant_word;
        }

        public String getExplain_word() {
            return explain_word;
        }

        public String getPic() {
            return pic;
        }

        public int getLocation() {
            return location;
        }

        public List<WordVideoBean> getWord_video() {
            return word_video;
        }

        public List<RubbingDetailsBean.DataBean.TeacherInfoBean> getTeacher_info() {
            return teacher_info;
        }

        /**
         * One word video; also the item of RecommendMovieBean's word_info.
         */
        public static class WordVideoBean {

            /**
             * id identifies the video, while location is a list position, so the two are not
             * interchangeable.
             */
            private int id;
            private String pic;
            private String video;

            public int getId() {
                return id;
            }

            public String getPic() {
                return pic;
            }

            public String getVideo() {
                return video;
            }
        }
    }
}
