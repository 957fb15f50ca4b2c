/*
 * Binds BookListItemData entries to rows, handing each row view to a BookRubbingViewHolder that
 * does the per-item binding.
 */
package com.ixnorel.pocketrubbing.adapter;

import android.view.View;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.adapter.viewholder.BookRubbingViewHolder;
import com.ixnorel.pocketrubbing.base.AbstractAdapter;
import com.ixnorel.pocketrubbing.base.BaseHolder;
import com.ixnorel.pocketrubbing.bean.BookListItemData;

import java.util.List;

public class BookRubbingAdapter extends AbstractAdapter<BookListItemData> {

    public BookRubbingAdapter(List<BookListItemData> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<BookListItemData> getHolder(View v, int viewType) {
        return new BookRubbingViewHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Returned for every view type, so the list has a single row kind; adding a second kind
        // means branching here and in getHolder together.
        return R.layout.item_book_rubbing_layout;
    }
}
