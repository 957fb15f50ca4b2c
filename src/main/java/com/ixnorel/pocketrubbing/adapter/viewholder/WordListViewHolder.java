/*
 * Binds one single-word list entry by showing its ru_title as text and loading its pic through
 * ImageViewUtils with the application context.
 */
package com.ixnorel.pocketrubbing.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnorel.pocketrubbing.MyApplication;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.base.BaseHolder;
import com.ixnorel.pocketrubbing.bean.SingleWordListBean;
import com.ixnorel.pocketrubbing.utils.ImageViewUtils;

public class WordListViewHolder extends BaseHolder<SingleWordListBean.DataBean> {

  private TextView name;
  private ImageView imageView;

  /**
   * Both views are looked up once per holder, so setData only rewrites their contents.
   */
  public WordListViewHolder(View itemView) {
    super(itemView);
    name = itemView.findViewById(R.id.item_rubbing_name);
    imageView  = itemView.findViewById(R.id.item_word_img);
  }

  @Override
  public void setData(SingleWordListBean.DataBean dataBean, int pos) {
    name.setText(dataBean.getRu_title());
    ImageViewUtils.displayImage(MyApplication.getContext(),dataBean.getPic(),imageView);
  }
}
