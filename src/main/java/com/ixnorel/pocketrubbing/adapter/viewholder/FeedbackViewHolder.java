/*
 * Binds one cell of the feedback image picker. An empty slot shows the select_img placeholder with
 * the delete button hidden. A filled slot shows the chosen image with rounded corners and a delete
 * button that removes that entry.
 */
package com.ixnorel.pocketrubbing.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.ixnorel.pocketrubbing.MyApplication;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.activity.FeedBackActivity;
import com.ixnorel.pocketrubbing.base.AbstractAdapter;
import com.ixnorel.pocketrubbing.base.BaseHolder;
import com.ixnorel.pocketrubbing.bean.FeedbackData;
import com.ixnorel.pocketrubbing.utils.ActivityManagerUtil;
import com.ixnorel.pocketrubbing.utils.ImageViewUtils;

import java.util.List;

public class FeedbackViewHolder extends BaseHolder<FeedbackData> {

	private ImageView contentImg;
	private ImageView deleteImg;

	public FeedbackViewHolder(View v, List<FeedbackData> mInfos, AbstractAdapter<FeedbackData> mAdapter){
		super(v,mInfos,mAdapter);
		contentImg = v.findViewById(R.id.item_feedback_img);
		deleteImg = v.findViewById(R.id.item_feedback_img_delete);
	}

	@Override
	public void setData(final FeedbackData data, int position) {
		// This branch sets no click listener because the delete button stays hidden for the
		// placeholder slot.
		if(data.isEmptyImg()){
			deleteImg.setVisibility(View.GONE);
			contentImg.setImageResource(R.drawable.select_img);
		}else{
			ImageViewUtils.displayFilletImage(MyApplication.getContext(), data.getUri(), contentImg,-1,5);
			deleteImg.setVisibility(View.VISIBLE);
			deleteImg.setOnClickListener(view -> {
				// Removes the entry from the base holder's infos list, then asks the open
				// FeedBackActivity, if one is found, to refresh through setSelectedList. Nothing
				// here notifies the adapter directly.
				infos.remove(data);
				FeedBackActivity activity = (FeedBackActivity) ActivityManagerUtil.getInstance().getActivity(FeedBackActivity.class);
				if (activity != null) {
					activity.setSelectedList();
				}
			});
		}
	}
}
