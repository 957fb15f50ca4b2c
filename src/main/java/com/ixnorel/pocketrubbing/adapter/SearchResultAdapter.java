/*
 * Fills the search result list through AbstractAdapter: every row inflates the same layout and
 * gets a SearchResultViewHolder, which binds one SearchResultBean.DataBean.
 */
package com.ixnorel.pocketrubbing.adapter;

import android.view.View;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.adapter.viewholder.SearchResultViewHolder;
import com.ixnorel.pocketrubbing.base.AbstractAdapter;
import com.ixnorel.pocketrubbing.base.BaseHolder;
import com.ixnorel.pocketrubbing.bean.SearchResultBean;

import java.util.List;

/**
 * 搜索结果：每组一个标题加一个宫格
 */
public class SearchResultAdapter extends AbstractAdapter<SearchResultBean.DataBean> {

    public SearchResultAdapter(List<SearchResultBean.DataBean> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<SearchResultBean.DataBean> getHolder(View v, int viewType) {
        // viewType is ignored, so a single holder type covers every row.
        return new SearchResultViewHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_search_result_layout;
    }
}
