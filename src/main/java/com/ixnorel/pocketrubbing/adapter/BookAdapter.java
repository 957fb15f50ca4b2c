/*
 * Binds a list of BookListData entries to rows by pairing each row view with a BookViewHolder and
 * one fixed row layout.
 */
package com.ixnorel.pocketrubbing.adapter;

import android.view.View;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.adapter.viewholder.BookViewHolder;
import com.ixnorel.pocketrubbing.base.AbstractAdapter;
import com.ixnorel.pocketrubbing.base.BaseHolder;
import com.ixnorel.pocketrubbing.bean.BookListData;

import java.util.List;

/**
 * 用户法帖列表
 */
public class BookAdapter extends AbstractAdapter<BookListData> {

    public BookAdapter(List<BookListData> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<BookListData> getHolder(View v, int viewType) {
        // The view type is ignored, so every row gets the same holder class.
        return new BookViewHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_book_layout;
    }
}
