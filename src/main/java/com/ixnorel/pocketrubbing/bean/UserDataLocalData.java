/*
 * Holds the user's profile as kept on the device, read and written only through plain getters and
 * setters that do no checks. A field that was never set stays null, or 0 for userSex, and 0
 * matches neither of the two sex values.
 */
package com.ixnorel.pocketrubbing.bean;

/**
 * Des:本地缓存的个人信息（Gson 存于 "user_local_data"）
 */
public class UserDataLocalData {
    private String userName;
    private String userPic;
    private int userSex; //1 男, 2 女
    private String userPhone;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
