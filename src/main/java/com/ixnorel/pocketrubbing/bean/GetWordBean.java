/*
 * Reply to a word collection request. The text sits at the top level, and data holds the record id
 * and one WordsListBean per character, each listing the glyphs found for it. For example, content
 * "AB|C" gives words_list entries A, B and C; the "|" only marks a line break. The nesting matches
 * GetMineWordBean, but the text's place and the glyph picture key differ.
 */
package com.ixnorel.pocketrubbing.bean;

import android.annotation.SuppressLint;

import com.ixnorel.pocketrubbing.base.BaseBean;

import java.util.List;

/**
 * 集字结果（agetWordData）。
 */
@SuppressLint("ParcelCreator")
public class GetWordBean extends BaseBean {

    /**
     * The text, lines separated by "|". It sits on the reply itself, not inside data.
     */
    private String content;
    /**
     * A single object, unlike GetMineWordBean, whose data is a list.
     */
    private DataBeanX data;

    public String getContent() {
        return content;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * An int, so a reply without this key reads as 0.
         */
        private int record_id;
        /**
         * One entry per character of content, "|" excluded, in order.
         */
        private List<WordsListBean> words_list;

        public int getRecord_id() {
            return record_id;
        }

        public List<WordsListBean> getWords_list() {
            return words_list;
        }

        /**
         * title is the character; data holds its glyphs and may be empty.
         */
        public static class WordsListBean {

            private String title;
            private List<DataBean> data;

            public String getTitle() {
                return title;
            }

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {

                private int id;
                private String word_name;
                private int rubbing_id;
                private String pic;
                /**
                 * Read under the JSON key whitePic, where GetMineWordBean uses white_pic.
                 */
                private String whitePic;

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

                public String getWhitePic() {
                    return whitePic;
                }
            }
        }
    }
}
