/*
 * Lists past searches as text rows; tapping one maps its status to a tag, rubbing or author id and
 * asks the registered SearchActivity to search with that title, type and id.
 */
package com.ixnorel.pocketrubbing.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.activity.SearchActivity;
import com.ixnorel.pocketrubbing.base.AbstractAdapter;
import com.ixnorel.pocketrubbing.base.BaseHolder;
import com.ixnorel.pocketrubbing.bean.SearchHistoryBean;
import com.ixnorel.pocketrubbing.utils.ActivityManagerUtil;

import java.util.List;

public class SearchHistoryAdapter extends AbstractAdapter<SearchHistoryBean.DataBean.HistoryBean> {

    public SearchHistoryAdapter(List<SearchHistoryBean.DataBean.HistoryBean> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<SearchHistoryBean.DataBean.HistoryBean> getHolder(View v, int viewType) {
        return new SearchHistoryViewHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_search_history_layout;
    }

    class SearchHistoryViewHolder extends BaseHolder<SearchHistoryBean.DataBean.HistoryBean> {

        private TextView searchHistoryText;

        public SearchHistoryViewHolder(View itemView) {
            super(itemView);

            searchHistoryText = itemView.findViewById(R.id.item_search_history_text);
        }

        @Override
        public void setData(SearchHistoryBean.DataBean.HistoryBean data, int position) {
            // The listener is replaced on every bind and captures this bind's item, so a reused
            // row never fires for its previous entry.
            searchHistoryText.setText(data.getTitle());
            searchHistoryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = -1;
                    // statusX picks the id: 1 gives tag_id, 2 rubbing_id, 3 author_id, and any
                    // other value keeps -1; for example status 2 with rubbing_id 15 calls
                    // getSearchData(title, 2, 15).
                    int type = data.getStatusX();
                    if (type == 1) {
                        id = data.getTag_id();
                    } else if (type == 2) {
                        id = data.getRubbing_id();
                    } else if (type == 3) {
                        id = data.getAuthor_id();
                    }

                    // The SearchActivity is fetched at click time from ActivityManagerUtil, so a
                    // tap works only while that activity is registered there.
                    SearchActivity searchActivity = (SearchActivity) ActivityManagerUtil.getInstance().getActivity(SearchActivity.class);
                    searchActivity.getSearchData(data.getTitle(), type, id);
                }
            });
        }
    }
}
