/*
 * Carries one volume of a book list across a Parcel: id, title, author, volume name, first-page
 * image and the isSpringMode flag. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them.
 */
package com.ixnorel.pocketrubbing.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BookListItemData implements Parcelable {
    int id; //book_id
    String ru_title; //书的标题
    String ru_auther;  //作者
    String name;  //分册名
    String page_one_pic;  //第一页图片
    boolean isSpringMode;

    /**
     * The reads must match writeToParcel field for field; a field added in only one place shifts
     * every later value.
     */
    protected BookListItemData(Parcel in) {
        id = in.readInt();
        ru_title = in.readString();
        ru_auther = in.readString();
        name = in.readString();
        page_one_pic = in.readString();
        // The boolean travels as a byte, and any nonzero value reads as true.
        isSpringMode = in.readByte() != 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(ru_title);
        dest.writeString(ru_auther);
        dest.writeString(name);
        dest.writeString(page_one_pic);
        dest.writeByte((byte) (isSpringMode ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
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


    public boolean isSpringMode() {
        return isSpringMode;
    }

    public void setSpringMode(boolean springMode) {
        isSpringMode = springMode;
    }

    /**
     * Android finds this static CREATOR to rebuild items and arrays; getCREATOR returns the same
     * instance.
     */
    public static final Creator<BookListItemData> CREATOR = new Creator<BookListItemData>() {
        @Override
        public BookListItemData createFromParcel(Parcel in) {
            return new BookListItemData(in);
        }

        @Override
        public BookListItemData[] newArray(int size) {
            return new BookListItemData[size];
        }
    };

    public static Creator<BookListItemData> getCREATOR() {
        return CREATOR;
    }


    /**
     * Sets every field directly; besides this, the only way to build one is from a Parcel.
     */
    public BookListItemData(int id, String ru_title, String ru_auther, String name, String page_one_pic, boolean isSpringMode) {
        this.id = id;
        this.ru_title = ru_title;
        this.ru_auther = ru_auther;
        this.name = name;
        this.page_one_pic = page_one_pic;
        this.isSpringMode = isSpringMode;
    }
}
