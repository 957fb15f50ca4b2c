/*
 * Lists FeedbackData entries; unlike the plainer adapters, it gives each FeedbackViewHolder the
 * adapter's item list and the adapter itself as well as the row view.
 */
package com.ixnorel.pocketrubbing.adapter;

import android.view.View;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.adapter.viewholder.FeedbackViewHolder;
import com.ixnorel.pocketrubbing.base.AbstractAdapter;
import com.ixnorel.pocketrubbing.base.BaseHolder;
import com.ixnorel.pocketrubbing.bean.FeedbackData;

import java.util.List;

public class FeedbackAdapter extends AbstractAdapter<FeedbackData> {

    public FeedbackAdapter(List<FeedbackData> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<FeedbackData> getHolder(View v, int viewType) {
        // The holder gets the adapter's infos field and the adapter itself, not just its own row
        // view.
        return new FeedbackViewHolder(v, infos, this);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_feedback_layout;
    }
}
