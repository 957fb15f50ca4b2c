/*
 * Lists SingleWordListBean.DataBean entries, one item_word_list_layout row each, with the binding
 * left to WordListViewHolder.
 */
package com.ixnorel.pocketrubbing.adapter;

import android.view.View;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.adapter.viewholder.WordListViewHolder;
import com.ixnorel.pocketrubbing.base.AbstractAdapter;
import com.ixnorel.pocketrubbing.base.BaseHolder;
import com.ixnorel.pocketrubbing.bean.SingleWordListBean;

import java.util.List;

public class WordListAdapter extends AbstractAdapter<SingleWordListBean.DataBean> {

    public WordListAdapter(List<SingleWordListBean.DataBean> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<SingleWordListBean.DataBean> getHolder(View v, int viewType) {
        // The holder gets only the view; the view type is ignored, so a single holder class covers
        // all rows.
        return new WordListViewHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_word_list_layout;
    }
}
