/*
 * Reply for a writer's page. data carries the writer's picture, name and introduction and a list
 * of that writer's rubbings, each with an id, a title, a first-page picture and a dynasty code.
 */
package com.ixnorel.pocketrubbing.bean;

import android.annotation.SuppressLint;

import com.ixnorel.pocketrubbing.base.BaseBean;

import java.util.List;

/**
 * 书家详情及其碑帖（agetAutherRubbing）。
 */
@SuppressLint("ParcelCreator")
public class RubbingWriterBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String auther_pic;
        private String auther_name;
        private String auther_introduction;
        private List<AutherRubbingBean> auther_rubbing;

        public String getAuther_pic() {
            return auther_pic;
        }

        public String getAuther_name() {
            return auther_name;
        }

        public String getAuther_introduction() {
            return auther_introduction;
        }

        public List<AutherRubbingBean> getAuther_rubbing() {
            return auther_rubbing;
        }

        public static class AutherRubbingBean {

            private int id;
            private String ru_title;
            private String page_one_pic;
            /**
             * A String, so it must be compared with "12".equals(...), not with == and not as an
             * int.
             */
            private String ru_dynasty; //"12" = 春联

            public int getId() {
                return id;
            }

            public String getRu_title() {
                return ru_title;
            }

            public String getPage_one_pic() {
                return page_one_pic;
            }

            /**
             * Returns the raw code; a null code simply fails a "12".equals(...) test.
             */
            public String getRu_dynasty() {
                return ru_dynasty;
            }
        }
    }
}
