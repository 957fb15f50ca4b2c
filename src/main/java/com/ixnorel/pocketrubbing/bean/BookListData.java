/*
 * Holds one row of the home list. The constructor sets the font type id, title, count and item
 * list, and selectPosition, the page of the row on screen, starts at 0 and is the only field with
 * a setter.
 */
package com.ixnorel.pocketrubbing.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Des:首页一行（热门、一个朝代或一组书家）
 */
public class BookListData {
    int typeId; //字体 id，-2 为全部（书家）
    String title;
    int count;
    /**
     * Always an ArrayList: the row hands it on as a parcelable list extra.
     */
    List<BookListItemData> bookListItemBeanList;
    int selectPosition; //当前显示的页

    /**
     * The parameter is an ArrayList, not a List, and that is what keeps the field's ArrayList
     * rule.
     */
    public BookListData(int typeId, String title, int count, ArrayList<BookListItemData> bookListItemBeanList) {
        this.typeId = typeId;
        this.title = title;
        this.count = count;
        this.bookListItemBeanList = bookListItemBeanList;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public List<BookListItemData> getBookListItemBeanList() {
        return bookListItemBeanList;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
