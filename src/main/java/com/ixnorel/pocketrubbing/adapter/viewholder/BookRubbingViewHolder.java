/*
 * Binds one book-rubbing grid cell. It loads the first-page picture into the image and builds the
 * caption from the item's name and rubbing title. After the caption's first layout pass, it
 * resizes the image to a square whose side equals the caption's width.
 */
package com.ixnorel.pocketrubbing.adapter.viewholder;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnorel.pocketrubbing.MyApplication;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.base.BaseHolder;
import com.ixnorel.pocketrubbing.bean.BookListItemData;
import com.ixnorel.pocketrubbing.utils.ImageViewUtils;

public class BookRubbingViewHolder extends BaseHolder<BookListItemData> {
	private ImageView img;
	private TextView title;

	public BookRubbingViewHolder(View itemView) {
		super(itemView);
		img = itemView.findViewById(R.id.item_word_img);
		title = itemView.findViewById(R.id.item_rubbing_name);

	}

	@Override
	public void setData(final BookListItemData data, int position) {
		//提前获取宽高
		title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				// This cast needs img's parent to be a FrameLayout, since its layout params must
				// be FrameLayout.LayoutParams.
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) img.getLayoutParams();
				params.height = title.getWidth();
				params.width = title.getWidth();
				img.setLayoutParams(params);
			}
		});


		ImageViewUtils.displayImage(MyApplication.getContext(), data.getPage_one_pic(), img);
		// With name "A" and rubbing title "B" the caption is "A.B". A null or empty name gives
		// "B", and a null or empty rubbing title shows the name alone.
		if (data.getRu_title() != null && !data.getRu_title().isEmpty()) {

			if (data.getName() != null && !data.getName().isEmpty()) {
				title.setText(data.getName() + "." + data.getRu_title());
			} else {
				title.setText(data.getRu_title());
			}

		} else {
			title.setText(data.getName());
		}


	}

}
