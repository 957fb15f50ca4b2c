/*
 * Lists SearchPromptBean.DataBean suggestions in item_search_prompt rows, each bound by a
 * SearchPromptViewHolder that is given only its row view.
 */
package com.ixnorel.pocketrubbing.adapter;

import android.view.View;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.adapter.viewholder.SearchPromptViewHolder;
import com.ixnorel.pocketrubbing.base.AbstractAdapter;
import com.ixnorel.pocketrubbing.base.BaseHolder;
import com.ixnorel.pocketrubbing.bean.SearchPromptBean;

import java.util.List;

public class SearchPromptAdapter extends AbstractAdapter<SearchPromptBean.DataBean> {

    public SearchPromptAdapter(List<SearchPromptBean.DataBean> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<SearchPromptBean.DataBean> getHolder(View v, int viewType) {
        // Unlike FeedbackAdapter or WordAdapter, no list or adapter reference is handed to the
        // holder here.
        return new SearchPromptViewHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_search_prompt;
    }
}
