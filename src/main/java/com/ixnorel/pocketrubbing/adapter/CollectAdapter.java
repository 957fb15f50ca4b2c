/*
 * Shows a list of CollectData entries, each row built from item_collect_layout and filled by a
 * CollectViewHolder.
 */
package com.ixnorel.pocketrubbing.adapter;

import android.view.View;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.adapter.viewholder.CollectViewHolder;
import com.ixnorel.pocketrubbing.base.AbstractAdapter;
import com.ixnorel.pocketrubbing.base.BaseHolder;
import com.ixnorel.pocketrubbing.bean.CollectData;

import java.util.List;

public class CollectAdapter extends AbstractAdapter<CollectData> {

    public CollectAdapter(List<CollectData> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<CollectData> getHolder(View v, int viewType) {
        // A new holder is made for each created row view, and the adapter keeps no reference to
        // it.
        return new CollectViewHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_collect_layout;
    }
}
