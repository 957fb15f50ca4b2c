/*
 * Binds one video card: a cover image with rounded corners, a round author avatar, the author name
 * and the title text. The big mode is fixed when the holder is built; in that mode the cover's
 * layout params are set to 175 dp on each side before the pictures load.
 */
package com.ixnorel.pocketrubbing.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnorel.pocketrubbing.MyApplication;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.base.BaseHolder;
import com.ixnorel.pocketrubbing.bean.MovieData;
import com.ixnorel.pocketrubbing.utils.ImageViewUtils;
import com.ixnorel.pocketrubbing.utils.ScreenUtil;

public class MovieViewHolder extends BaseHolder<MovieData> {

	private ImageView imageView;
	private ImageView avatarImg;
	private TextView nameText;
	private TextView titleText;
	/**
	 * Set once in the constructor; every bind of this holder uses the same mode.
	 */
	private boolean isBigMode;

	public MovieViewHolder(View itemView, boolean isBigMode) {
		super(itemView);
		this.isBigMode = isBigMode;
		imageView = itemView.findViewById(R.id.item_movie_img);
		avatarImg = itemView.findViewById(R.id.movie_author_img);
		nameText = itemView.findViewById(R.id.movie_author_name);
		titleText = itemView.findViewById(R.id.movie_author_office);
	}

	@Override
	public void setData(final MovieData data, int position) {
		// When big mode is off, the cover keeps the size given by its layout.
		if(isBigMode){
			// This cast needs the cover image to sit inside a RelativeLayout.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
			params.width = ScreenUtil.dip2px(MyApplication.getContext(),175f);
			params.height = ScreenUtil.dip2px(MyApplication.getContext(),175f);
		}
		ImageViewUtils.displayFilletImage(MyApplication.getContext(),data.getPic(),imageView,-1,5);
		ImageViewUtils.displayRoundedImage(MyApplication.getContext(),data.getAvatar(),avatarImg,-1);
		nameText.setText(data.getName());
		titleText.setText(data.getTitle());
	}
}
