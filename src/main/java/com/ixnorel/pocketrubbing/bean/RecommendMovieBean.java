/*
 * Reply for a teacher's demonstration videos. data carries the teacher's avatar and name, the
 * rubbing name, a list of word videos, a list of teacher entries and the index the word strip
 * opens at. Both lists reuse item classes from WordInfoBean and RubbingDetailsBean, so changing
 * those nested classes changes how this reply is read.
 */
package com.ixnorel.pocketrubbing.bean;

import android.annotation.SuppressLint;

import com.ixnorel.pocketrubbing.base.BaseBean;

import java.util.List;

/**
 * 老师示范视频（agetTeacherVideo）。
 */
@SuppressLint("ParcelCreator")
public class RecommendMovieBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String avatar;
        private String name;
        private String rubbing_name;
        /**
         * Index the word-video strip scrolls to.
         */
        private int location;
        /**
         * Item class is shared with WordInfoBean, so its field names decide the keys read here.
         */
        private List<WordInfoBean.DataBean.WordVideoBean> word_info;
        /**
         * Uses RubbingDetailsBean.TeacherInfoBean, so a field renamed there changes the key read
         * here as well.
         */
        private List<RubbingDetailsBean.DataBean.TeacherInfoBean> teacher_info;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getRubbing_name() {
            return rubbing_name;
        }

        public int getLocation() {
            return location;
        }

        public List<WordInfoBean.DataBean.WordVideoBean> getWord_info() {
            return word_info;
        }

        public List<RubbingDetailsBean.DataBean.TeacherInfoBean> getTeacher_info() {
            return teacher_info;
        }
    }
}
