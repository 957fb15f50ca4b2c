/*
 * Binds one thumbnail in a rubbing page strip: a number label, the thumbnail picture, and an
 * enlarged scale when its position equals the position reported by the VpRecycleView passed in.
 * The host activity decides whether the numbering counts up or down.
 */
package com.ixnorel.pocketrubbing.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnorel.pocketrubbing.MyApplication;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.activity.RubbingDetailsActivity;
import com.ixnorel.pocketrubbing.base.AbstractAdapter;
import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.base.BaseHolder;
import com.ixnorel.pocketrubbing.bean.RubbingDetailsBean;
import com.ixnorel.pocketrubbing.utils.ImageViewUtils;
import com.ixnorel.pocketrubbing.views.VpRecycleView;

import java.util.List;

public class RubbingViewHolder extends BaseHolder<RubbingDetailsBean.DataBean.RubbingListBean.PDataBean> {
	private ImageView rubbingImg;
	private View selectImg;
	private TextView rubbingText;
	private VpRecycleView rubbingVpRecycle;
	/**
	 * The host activity; here it only serves the instanceof check that picks the numbering
	 * direction.
	 */
	private BaseActivity mContext;

	public RubbingViewHolder(View itemView, List<RubbingDetailsBean.DataBean.RubbingListBean.PDataBean> mInfos, AbstractAdapter<RubbingDetailsBean.DataBean.RubbingListBean.PDataBean> mAdapter, VpRecycleView rubbingVpRecycle, BaseActivity mContext) {
		super(itemView, mInfos, mAdapter);
		rubbingImg = itemView.findViewById(R.id.item_rubbing_img);
		rubbingText = itemView.findViewById(R.id.item_rubbing_text);
		selectImg = itemView.findViewById(R.id.item_rubbing_select_img);
		this.rubbingVpRecycle = rubbingVpRecycle;
		this.mContext = mContext;
	}

	@Override
	public void setData(final RubbingDetailsBean.DataBean.RubbingListBean.PDataBean data, int position) {
		// Inside RubbingDetailsActivity the labels count down: with 5 items, position 0 shows "5"
		// and position 4 shows "1". Elsewhere position 0 shows "1".
		if (mContext instanceof RubbingDetailsActivity) {
			rubbingText.setText((infos.size() - position) + "");
		} else {
			rubbingText.setText((position + 1) + "");
		}
		// The thumbnail is requested only when the image view has no drawing cache bitmap.
		if(rubbingImg.getDrawingCache()==null) {
			ImageViewUtils.displayImage(MyApplication.getContext(), data.getThumb_pic(), rubbingImg);
		}
		// The matching cell grows 6% wide and 3% tall. The else branch resets both scales to 1 so
		// a recycled holder doesn't keep an earlier highlight.
		if (position==rubbingVpRecycle.getPosition()){
			rubbingImg.setScaleX(1.06f);
			rubbingImg.setScaleY(1.03f);
		}
		else {
			rubbingImg.setScaleX(1);
			rubbingImg.setScaleY(1);
		}

	}

}
