/*
 * Reply model for saved selections. data lists saved records; each record holds its text, with
 * lines split by "|", and one ContentBean per character listing the glyphs for that character. For
 * example, content_line "AB|C" gives three ContentBean entries, A, B and C, in that order.
 */
package com.ixnorel.pocketrubbing.bean;

import android.annotation.SuppressLint;

import com.ixnorel.pocketrubbing.base.BaseBean;

import java.util.List;

/**
 * 已保存的墨选帖（agetSetData）：only the first entry is read.
 */
@SuppressLint("ParcelCreator")
public class GetMineWordBean extends BaseBean {

    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    public static class DataBeanX {

        private int id;
        /**
         * The text, lines separated by "|".
         */
        private String content_line;
        /**
         * One entry per character of content_line, "|" excluded, in order.
         */
        private List<ContentBean> content;

        public int getId() {
            return id;
        }

        public String getContent_line() {
            return content_line;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        /**
         * title is the character and data holds its glyphs, the same shape as
         * GetWordBean.WordsListBean.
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

            /**
             * One glyph. Its white picture field is white_pic here but whitePic in GetWordBean, so
             * the two glyph classes read different JSON keys and cannot stand in for each other.
             */
            public static class DataBean {

                private int id;
                private String word_name;
                private int rubbing_id;
                private String pic;
                private String white_pic;

                public int getId() {
                    return id;
                }

                public String getWord_name() {
                    return word_name;
                }

                public int getRubbing_id() {
                    return rubbing_id;
                }

                public String getPic() {
                    return pic;
                }

                public String getWhite_pic() {
                    return white_pic;
                }
            }
        }
    }
}
