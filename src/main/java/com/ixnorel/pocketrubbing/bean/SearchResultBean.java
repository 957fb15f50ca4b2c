/*
 * Holds a search response: a count, a title and a list of DataBean groups. Each group has its own
 * title and three result lists whose items differ in shape. ArubbingListBean carries a picture,
 * sort order and dynasty id. TrubbingListBean and RubbingListBean carry a title, volume name and
 * first-page picture, and only the latter adds an author. Behavior is limited to getters and
 * setters, which store and return references as given.
 */
package com.ixnorel.pocketrubbing.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.ixnorel.pocketrubbing.base.BaseBean;

import java.util.List;

@SuppressLint("ParcelCreator")
public class SearchResultBean extends BaseBean {

    /**
     * Count as delivered with the response; nothing here derives it from the size of data.
     */
    private int count;
    private String title;
    /**
     * Stays null until setData is called, so readers must check before iterating.
     */
    private List<DataBean> data;


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * One titled group of results; any of its three lists may be null if never set.
     */
    public static class DataBean {

        private String title;
        /**
         * Items of this list use the ArubbingListBean shape, unlike the other two lists.
         */
        private List<ArubbingListBean> arubbing_list;
        private List<TrubbingListBean> trubbing_list;
        private List<RubbingListBean> rubbing_list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<RubbingListBean> getRubbing_list() {
            return rubbing_list;
        }

        public void setRubbing_list(List<RubbingListBean> rubbing_list) {
            this.rubbing_list = rubbing_list;
        }

        public List<ArubbingListBean> getArubbing_list() {
            return arubbing_list;
        }

        public void setArubbing_list(List<ArubbingListBean> arubbing_list) {
            this.arubbing_list = arubbing_list;
        }

        public List<TrubbingListBean> getTrubbing_list() {
            return trubbing_list;
        }

        public void setTrubbing_list(List<TrubbingListBean> trubbing_list) {
            this.trubbing_list = trubbing_list;
        }

        /**
         * Result item with id, title, volume name, first-page picture and dynasty name, but no
         * author field.
         */
        public static class TrubbingListBean {

            private int id;
            private String ru_title;
            private String name;
            private String page_one_pic;
            private String ru_dynasty; //增加朝代

            public String getRu_dynasty() {
                return ru_dynasty;
            }

            public void setRu_dynasty(String ru_dynasty) {
                this.ru_dynasty = ru_dynasty;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getRu_title() {
                return ru_title;
            }

            public void setRu_title(String ru_title) {
                this.ru_title = ru_title;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPage_one_pic() {
                return page_one_pic;
            }

            public void setPage_one_pic(String page_one_pic) {
                this.page_one_pic = page_one_pic;
            }
        }

        /**
         * Result item shaped differently from the other two: a name and picture instead of title
         * and volume, plus sort order and dynasty id.
         */
        public static class ArubbingListBean {

            private int id;
            private String name;
            /**
             * Held as an int, not a boolean, so every value is kept as delivered.
             */
            private int is_use;
            /**
             * Typed Object, like introduction, so whatever value is set is returned unchanged with
             * no conversion.
             */
            private Object created_time;
            private int sort;
            /**
             * Numeric dynasty key; ru_dynasty below holds the readable dynasty name alongside it.
             */
            private int dynasty_id;
            private String pic;
            private Object introduction;
            private String ru_dynasty;//增加朝代名（唐，宋等）

            public String getRu_dynasty() {
                return ru_dynasty;
            }

            public void setRu_dynasty(String ru_dynasty) {
                this.ru_dynasty = ru_dynasty;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getIs_use() {
                return is_use;
            }

            public void setIs_use(int is_use) {
                this.is_use = is_use;
            }

            public Object getCreated_time() {
                return created_time;
            }

            public void setCreated_time(Object created_time) {
                this.created_time = created_time;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public int getDynasty_id() {
                return dynasty_id;
            }

            public void setDynasty_id(int dynasty_id) {
                this.dynasty_id = dynasty_id;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public Object getIntroduction() {
                return introduction;
            }

            public void setIntroduction(Object introduction) {
                this.introduction = introduction;
            }
        }

        /**
         * Same fields as TrubbingListBean plus ru_auther. These line up with the BookListItemData
         * constructor except isSpringMode, which such a conversion has to supply itself.
         */
        public static class RubbingListBean {

            private int id;
            private String ru_title;
            private String ru_auther;
            private String name;
            private String page_one_pic;
            /**
             * Dynasty name only, with no numeric key, unlike ArubbingListBean.
             */
            private String ru_dynasty; //增加朝代

            public String getRu_dynasty() {
                return ru_dynasty;
            }

            public void setRu_dynasty(String ru_dynasty) {
                this.ru_dynasty = ru_dynasty;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getRu_title() {
                return ru_title;
            }

            public void setRu_title(String ru_title) {
                this.ru_title = ru_title;
            }

            public String getRu_auther() {
                return ru_auther;
            }

            public void setRu_auther(String ru_auther) {
                this.ru_auther = ru_auther;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPage_one_pic() {
                return page_one_pic;
            }

            public void setPage_one_pic(String page_one_pic) {
                this.page_one_pic = page_one_pic;
            }
        }
    }
}
