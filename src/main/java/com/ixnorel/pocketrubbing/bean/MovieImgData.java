/*
 * Holds one single-character video item: id, cover picture and video address, all set by the
 * constructor and read through getters.
 */
package com.ixnorel.pocketrubbing.bean;

/**
 * Des:单字视频列表项
 */
public class MovieImgData {
    int id;
    String pic;
    String video; //可能为空，为空时没有视频

    public MovieImgData(int id, String pic, String video) {
        this.id = id;
        this.pic = pic;
        this.video = video;
    }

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
