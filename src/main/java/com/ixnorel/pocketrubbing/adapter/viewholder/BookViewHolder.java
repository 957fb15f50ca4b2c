/*
 * Binds one home-page category section: a header with title and count, a ViewPager of its books
 * set up through HomeRubbingUtils, and a background color cycled by position. The pager and
 * background heights scale with the screen width. On each page change the selected page is written
 * back into the BookListData, and setCurrentItem restores it on the next bind, so the page
 * survives recycling. Tapping the count opens AllListActivity with a built title and the section's
 * full item list.
 */
package com.ixnorel.pocketrubbing.adapter.viewholder;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixnorel.pocketrubbing.MyApplication;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.activity.AllListActivity;
import com.ixnorel.pocketrubbing.base.BaseHolder;
import com.ixnorel.pocketrubbing.bean.BookListData;
import com.ixnorel.pocketrubbing.bean.TextTypeBean;
import com.ixnorel.pocketrubbing.utils.ActivityManagerUtil;
import com.ixnorel.pocketrubbing.utils.HomeRubbingUtils;
import com.ixnorel.pocketrubbing.utils.ScreenUtil;
import com.ixnorel.pocketrubbing.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class BookViewHolder extends BaseHolder<BookListData> {
	private TextView titleText, numText;
	private ViewPager viewPager;
	private LinearLayout pointLayout, hotLayout;
	private RelativeLayout allLayout;
	private ImageView rubbingBgImg;
	/**
	 * Background colors, read once per holder from the rubbing_bg array resource and picked by
	 * adapter position.
	 */
	private int[] colorList;

	public BookViewHolder(final View itemView) {
		super(itemView);
		titleText = itemView.findViewById(R.id.item_book_title);
		numText = itemView.findViewById(R.id.item_book_num);
		viewPager = itemView.findViewById(R.id.item_view_pager);
		pointLayout = itemView.findViewById(R.id.item_point);
		hotLayout = itemView.findViewById(R.id.item_hot_layout);
		allLayout = itemView.findViewById(R.id.rubbing_layout);
		rubbingBgImg = itemView.findViewById(R.id.rubbing_bg_img);
		colorList = MyApplication.getContext().getResources().getIntArray(R.array.rubbing_bg);
	}

	@Override
	public void setData(final BookListData data, final int position) {

		// A typeId of -2 shows its count with the 位 suffix, and a tap builds a title ending in 书家.
		// Every other typeId uses the 本 suffix, and its row at position 0 swaps the title and
		// count for the hot layout.
		if (data.getTypeId() != -2) {
			if (position == 0) {
				titleText.setVisibility(View.GONE);
				numText.setVisibility(View.GONE);
				hotLayout.setVisibility(View.VISIBLE);
			} else {
				titleText.setVisibility(View.VISIBLE);
				numText.setVisibility(View.VISIBLE);
				hotLayout.setVisibility(View.GONE);
				titleText.setText(data.getTitle());
				numText.setText(String.format("共%d本", data.getCount()));
			}
		} else {
			titleText.setVisibility(View.VISIBLE);
			numText.setVisibility(View.VISIBLE);
			hotLayout.setVisibility(View.GONE);
			titleText.setText(data.getTitle());
			numText.setText(String.format("共%d位", data.getCount()));
		}

		// An empty item list hides the pager and its indicator dots rather than building an empty
		// pager.
		if (data.getBookListItemBeanList().size() > 0) {
			viewPager.setVisibility(View.VISIBLE);
			pointLayout.setVisibility(View.VISIBLE);
			final HomeRubbingUtils rubbingUtils = new HomeRubbingUtils();
			rubbingUtils.setViewPager(viewPager, pointLayout, data.getBookListItemBeanList(), data.getTypeId(), position);
			// Restores the page saved by onPageSelected below, so a rebound section reopens on the
			// page the user left.
			viewPager.setCurrentItem(data.getSelectPosition());
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageSelected(int page) {
					data.setSelectPosition(page);
				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});
		} else {
			viewPager.setVisibility(View.GONE);
			pointLayout.setVisibility(View.GONE);
		}
		// Both branches pick the same index, so colors repeat cyclically: with 3 colors, position
		// 4 uses colorList[1].
		if (position < colorList.length) {
			allLayout.setBackgroundColor(colorList[position]);
		} else {
			allLayout.setBackgroundColor(colorList[position % colorList.length]);
		}
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();

		RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) rubbingBgImg.getLayoutParams();
		// Heights are fractions of the top activity's screen width. For a 1080 px width, fewer
		// than 4 items give a 334 px pager and a 540 px background. Four or more give 680 px and
		// 885 px.
		if (data.getBookListItemBeanList().size() < 4) {
			params.height = (int) (ScreenUtil.getWidth(ActivityManagerUtil.getInstance().getTopActivity()) * 0.31);
			bgParams.height = (int) (ScreenUtil.getWidth(ActivityManagerUtil.getInstance().getTopActivity()) * 0.5);
		} else {
			params.height = (int) (ScreenUtil.getWidth(ActivityManagerUtil.getInstance().getTopActivity()) * 0.63);
			bgParams.height = (int) (ScreenUtil.getWidth(ActivityManagerUtil.getInstance().getTopActivity()) * 0.82);
		}
		viewPager.setLayoutParams(params);
		rubbingBgImg.setLayoutParams(bgParams);

		numText.setOnClickListener(v -> {
			StringBuilder title = new StringBuilder();
			List<TextTypeBean.DataBean> list = UserUtil.getMainTextType();
			if (data.getTypeId() == -2) {
				title.append(data.getTitle());
				title.append("书家");
			} else {
				// The section title is combined with every main text type whose id equals typeId.
				// If none matches, the title passed on stays empty.
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).getId() == data.getTypeId()) {
						title.append(data.getTitle());
						title.append("-");
						title.append(list.get(i).getTitle());
						title.append("书碑帖");
					}
				}
			}

			// The cast needs the item list to be an ArrayList at runtime; otherwise it throws
			// ClassCastException before the activity starts.
			ActivityManagerUtil.getInstance().getTopActivity().startActivity(new Intent(ActivityManagerUtil.getInstance().getTopActivity(),
					AllListActivity.class).putExtra("in_string", title.toString()).putExtra("in_id", data.getTypeId())
					.putExtra("in_int", position).putParcelableArrayListExtra("in_list", (ArrayList<? extends Parcelable>) data.getBookListItemBeanList()));
		});
	}
}
