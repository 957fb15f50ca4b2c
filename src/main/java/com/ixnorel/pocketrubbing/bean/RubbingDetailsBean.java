/*
 * Reply for opening one rubbing. The top level carries the bookshelf flag, and data carries the
 * rubbing, whether its pages hold character positions, and two teacher lists. The rubbing has its
 * text fields, the maximum zoom, the size of the whole strip and the page list, in which each page
 * gives its own width but no height. TeacherInfoBean is also the item of RecommendMovieBean's
 * teacher list, so its fields serve both replies.
 */
package com.ixnorel.pocketrubbing.bean;

import android.annotation.SuppressLint;

import com.ixnorel.pocketrubbing.base.BaseBean;

import java.util.List;

/**
 * 碑帖详情（aenterRubbing）。
 */
@SuppressLint("ParcelCreator")
public class RubbingDetailsBean extends BaseBean {

    /**
     * 1 = 已收藏. It sits on the reply itself, not inside data.
     */
    private int is_bookrack;
    private DataBean data;

    /**
     * A missing key leaves the int at 0, which reads the same as not collected.
     */
    public int getIs_bookrack() {
        return is_bookrack;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * 1 = the pages carry character positions, so a tap can look a character up.
         */
        private int is_position;
        /**
         * A teacher id held at the top of data, separate from the teacher_id inside each
         * TeacherInfoBean.
         */
        private int teacher_id;
        private RubbingListBean rubbing_list;
        /**
         * Both teacher lists are iterated without a null check.
         */
        private List<TeacherInfoBean> teacher_info;
        /**
         * Same item class as teacher_info; the reply keeps the two lists apart.
         */
        private List<TeacherInfoBean> ather_teacher_info;

        /**
         * An int like is_bookrack, so a missing key reads as 0, not 1.
         */
        public int getIs_position() {
            return is_position;
        }

        public int getTeacher_id() {
            return teacher_id;
        }

        public RubbingListBean getRubbing_list() {
            return rubbing_list;
        }

        public List<TeacherInfoBean> getTeacher_info() {
            return teacher_info;
        }

        public List<TeacherInfoBean> getAther_teacher_info() {
            return ather_teacher_info;
        }

        /**
         * The rubbing itself: an object, not a list.
         */
        public static class RubbingListBean {

            /**
             * ru_title is the rubbing's own title; by their notes, name is the writer and title is
             * the dynasty, so title is not the rubbing name.
             */
            private String ru_title;
            private String name; //书家
            private String title; //朝代
            private String pic; //封面
            private String introduce;
            private String original; //原文
            /**
             * 最大放大倍数
             */
            private float clarity;
            /**
             * Width and height of the whole strip of pages.
             */
            private double wide;
            /**
             * wide and high are doubles, while clarity is a float and each page gives only its own
             * width.
             */
            private double high;
            /**
             * List order is page order: ImagePageAdapter shows entry i on page i, and each entry's
             * id is the page id to send.
             */
            private List<PDataBean> pData;

            public String getRu_title() {
                return ru_title;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public String getPic() {
                return pic;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getOriginal() {
                return original;
            }

            public float getClarity() {
                return clarity;
            }

            public double getWide() {
                return wide;
            }

            public double getHigh() {
                return high;
            }

            public List<PDataBean> getPData() {
                return pData;
            }

            /**
             * One page: id is the page id sent with agetWordsInfo.
             */
            public static class PDataBean {

                private int id;
                private String pic;
                private String thumb_pic;
                /**
                 * Only a width is given per page; no page height is part of the reply.
                 */
                private double wide;

                public int getId() {
                    return id;
                }

                public String getPic() {
                    return pic;
                }

                public String getThumb_pic() {
                    return thumb_pic;
                }

                public double getWide() {
                    return wide;
                }
            }
        }

        /**
         * A teacher's copy of a rubbing; also the item of WordInfoBean and RecommendMovieBean.
         */
        public static class TeacherInfoBean {

            private int teacher_id;
            private int rubbing_id;
            /**
             * id is the entry's own id, separate from teacher_id and rubbing_id.
             */
            private int id;
            private String name;
            private String avatar;
            private String title;
            private String pic; //临摹封面

            public int getTeacher_id() {
                return teacher_id;
            }

            public int getRubbing_id() {
                return rubbing_id;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getTitle() {
                return title;
            }

            public String getPic() {
                return pic;
            }
        }
    }
}
