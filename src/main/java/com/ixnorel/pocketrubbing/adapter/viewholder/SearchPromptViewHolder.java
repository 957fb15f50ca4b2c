/*
 * Shows search suggestions grouped by section: each outer row holds a section title and a nested
 * vertical RecyclerView of entries. Each entry highlights the part of its title that matches the
 * text now in SearchActivity's search box. Tapping an entry makes SearchActivity run a new search
 * with that entry's title, type and id. Both paths look up SearchActivity through
 * ActivityManagerUtil and cast it, so they need that activity to be open.
 */
package com.ixnorel.pocketrubbing.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.pocketrubbing.MyApplication;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.activity.SearchActivity;
import com.ixnorel.pocketrubbing.base.AbstractAdapter;
import com.ixnorel.pocketrubbing.base.BaseHolder;
import com.ixnorel.pocketrubbing.bean.SearchPromptBean;
import com.ixnorel.pocketrubbing.utils.ActivityManagerUtil;
import com.ixnorel.pocketrubbing.utils.AppCommonUtils;

import java.util.List;

public class SearchPromptViewHolder extends BaseHolder<SearchPromptBean.DataBean> {
    private TextView title;
    private RecyclerView recyclerView;
    private SearchPromptItemAdapter searchPromptItemAdapter;

    public SearchPromptViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.item_search_prompt_title);
        recyclerView = itemView.findViewById(R.id.item_search_prompt_recycle);
        // The layout manager is set once per holder; each bind only swaps the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApplication.getContext()));
    }

    @Override
    public void setData(final SearchPromptBean.DataBean data, int position) {
        title.setText(data.getTitle());
        // Each bind builds a fresh adapter for the section's entries. An empty list clears the
        // adapter, so a recycled row shows no stale entries.
        if(data.getList().size()>0) {
            searchPromptItemAdapter = new SearchPromptItemAdapter(data.getList());
            recyclerView.setAdapter(searchPromptItemAdapter);
            // The listener receives the adapter's item list and the tapped index, and the tapped
            // entry's title, type and id become the new search.
            searchPromptItemAdapter.setOnItemClickListener((view, viewType, items, itemPosition) -> {
                SearchPromptBean.DataBean.ListBean bean = items.get(itemPosition);
                //搜索界面，重新搜索
                ((SearchActivity)ActivityManagerUtil.getInstance().getActivity(SearchActivity.class)).getSearchData(bean.getTitle(),bean.getType(),bean.getId());
            });
        } else {
            recyclerView.setAdapter(null);
        }
    }


    private class SearchPromptItemViewHolder extends BaseHolder<SearchPromptBean.DataBean.ListBean> {
        private TextView itemText;

        public SearchPromptItemViewHolder(View itemView) {
            super(itemView);
            itemText = itemView.findViewById(R.id.item_search_prompt_item_text);
        }

        @Override
        public void setData(final SearchPromptBean.DataBean.ListBean data, int position) {
            // Reads the search box text on every bind, so rows rebound after the text changes
            // highlight the new text.
            String searchText = ((SearchActivity)ActivityManagerUtil.getInstance().getActivity(SearchActivity.class)).getSearchEditText();
            // Only the first occurrence is colored: title "abcde" with search text "cd" gives
            // indexStart 2 and passes the range 2 to 4 to setTextColor. If the text isn't found,
            // the title is shown plain.
            int indexStart = data.getTitle().indexOf(searchText);
            if (indexStart != -1) {
                AppCommonUtils.setTextColor(itemText, data.getTitle(), R.color.search_rubbing_gold, indexStart, indexStart + searchText.length());
            } else {
                itemText.setText(data.getTitle());
            }

        }
    }

    /**
     * Adapter for the nested list. Every row, whatever its view type, uses the
     * item_search_prompt_item_text layout and a SearchPromptItemViewHolder.
     */
    private class SearchPromptItemAdapter extends AbstractAdapter<SearchPromptBean.DataBean.ListBean> {

        public SearchPromptItemAdapter(List<SearchPromptBean.DataBean.ListBean> infos) {
            super(infos);
        }

        @Override
        public BaseHolder<SearchPromptBean.DataBean.ListBean> getHolder(View v, int viewType) {
            return new SearchPromptItemViewHolder(v);
        }


        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_search_prompt_item_text;
        }
    }
}
