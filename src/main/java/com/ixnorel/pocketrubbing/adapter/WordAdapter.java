/*
 * Lists UserSetdataBean entries in item_word_layout rows; each WordViewHolder also receives the
 * adapter's item list and the adapter itself.
 */
package com.ixnorel.pocketrubbing.adapter;

import android.view.View;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.adapter.viewholder.WordViewHolder;
import com.ixnorel.pocketrubbing.base.AbstractAdapter;
import com.ixnorel.pocketrubbing.base.BaseHolder;
import com.ixnorel.pocketrubbing.bean.UserWordBean;

import java.util.List;

public class WordAdapter extends AbstractAdapter<UserWordBean.DataBeanX.UserSetdataBean> {

    public WordAdapter(List<UserWordBean.DataBeanX.UserSetdataBean> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<UserWordBean.DataBeanX.UserSetdataBean> getHolder(View v, int viewType) {
        // Passing infos and this gives the holder references beyond its own row's item.
        return new WordViewHolder(v, infos, this);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_word_layout;
    }
}
