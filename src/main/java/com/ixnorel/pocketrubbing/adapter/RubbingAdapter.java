/*
 * Lists PDataBean entries in item_rubbing_layout rows; each RubbingViewHolder receives the item
 * list, this adapter, a VpRecycleView and the hosting BaseActivity, all fixed when the adapter is
 * built.
 */
package com.ixnorel.pocketrubbing.adapter;

import android.view.View;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.adapter.viewholder.RubbingViewHolder;
import com.ixnorel.pocketrubbing.base.AbstractAdapter;
import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.base.BaseHolder;
import com.ixnorel.pocketrubbing.bean.RubbingDetailsBean;
import com.ixnorel.pocketrubbing.views.VpRecycleView;

import java.util.List;

public class RubbingAdapter extends AbstractAdapter<RubbingDetailsBean.DataBean.RubbingListBean.PDataBean> {
    /**
     * Both references are stored only to be passed to each new holder; nothing else in this class
     * uses them.
     */
    private VpRecycleView rubbingVpRecycle;
    private BaseActivity mContext;

    public RubbingAdapter(List<RubbingDetailsBean.DataBean.RubbingListBean.PDataBean> infos, VpRecycleView rubbingVpRecycle, BaseActivity mContext) {
        super(infos);
        this.rubbingVpRecycle = rubbingVpRecycle;
        this.mContext = mContext;
    }

    @Override
    public BaseHolder<RubbingDetailsBean.DataBean.RubbingListBean.PDataBean> getHolder(View v, int viewType) {
        // Every holder receives these same list, adapter, view and activity references rather than
        // per-row ones.
        return new RubbingViewHolder(v, infos, this, rubbingVpRecycle,mContext);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_rubbing_layout;
    }
}
