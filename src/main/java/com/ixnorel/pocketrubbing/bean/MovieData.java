/*
 * Plain holder for one teacher demonstration entry, filled whole by the constructor and read
 * through getters. It carries the same fields as RubbingDetailsBean.TeacherInfoBean, but id has no
 * getter.
 */
package com.ixnorel.pocketrubbing.bean;

/**
 * Des:老师示范视频列表项
 */
public class MovieData {
    int teacherId;
    int rubbingId;
    int id;
    String name;
    String avatar;
    String title;
    String pic; //临摹封面

    public MovieData(int teacherId, int rubbingId, int id, String name, String avatar, String title, String pic) {
        this.teacherId = teacherId;
        this.rubbingId = rubbingId;
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.title = title;
        this.pic = pic;
    }

    public int getTeacherId() {
        return teacherId;
    }

    /**
     * Spelled getRubbingid with a lower-case i; callers must use that exact name.
     */
    public int getRubbingid() {
        return rubbingId;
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
