/*
 * Binds one saved word set as a nine-cell preview grid with an optional edit-mode selection mark.
 * The constructor wraps a long-lived list in an inner ItemWordAdapter, and setData refills that
 * list only when the nine cell strings change. Clicking a cell either toggles the set's selection
 * and refreshes the outer adapter, or opens GetWordActivity for the set.
 */
package com.ixnorel.pocketrubbing.adapter.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.pocketrubbing.MyApplication;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.activity.GetWordActivity;
import com.ixnorel.pocketrubbing.adapter.ItemWordAdapter;
import com.ixnorel.pocketrubbing.base.AbstractAdapter;
import com.ixnorel.pocketrubbing.base.BaseHolder;
import com.ixnorel.pocketrubbing.bean.UserWordBean;
import com.ixnorel.pocketrubbing.utils.ActivityManagerUtil;
import com.ixnorel.pocketrubbing.utils.AppCommonUtils;
import com.ixnorel.pocketrubbing.views.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class WordViewHolder extends BaseHolder<UserWordBean.DataBeanX.UserSetdataBean> {

  private RecyclerView itemWordRecycle;
  private TextView textView;
  private View maskView;
  private ImageView selectImg;

  private List<String> list;
  private ItemWordAdapter itemWordAdapter;

  public WordViewHolder(View view, List<UserWordBean.DataBeanX.UserSetdataBean> mInfos,
      AbstractAdapter<UserWordBean.DataBeanX.UserSetdataBean> mAdapter) {
    super(view);
    itemWordRecycle = view.findViewById(R.id.item_word_recycle);
    textView = view.findViewById(R.id.item_word_text);
    maskView = view.findViewById(R.id.item_word_mask);
    selectImg = view.findViewById(R.id.item_word_checked);
    // The row list and the outer adapter go into fields inherited from BaseHolder. The click
    // handler later uses adapter to redraw rows after a selection toggle.
    infos = mInfos;
    adapter = mAdapter;

    // This list object is the one handed to ItemWordAdapter, so later binds clear and refill it in
    // place instead of replacing it.
    list = new ArrayList<>();
    itemWordAdapter = new ItemWordAdapter(list);
    itemWordRecycle.setLayoutManager(new GridLayoutManager(MyApplication.getContext(), 3));
    itemWordRecycle.addItemDecoration(new SpaceItemDecoration(1, 1));
    ((DefaultItemAnimator) itemWordRecycle.getItemAnimator()).setSupportsChangeAnimations(false);
    itemWordAdapter.setHasStableIds(true);
    itemWordRecycle.setAdapter(itemWordAdapter);
  }

  @Override
  public void setData(UserWordBean.DataBeanX.UserSetdataBean dataBean, int pos) {
    // Category 0 shows its content line with every | removed, and category 1 shows a fixed string
    // resource. Any other category leaves the text view unchanged.
    if (dataBean.getCategory() == 0 && dataBean.getContent_line() != null) {
      textView.setText(dataBean.getContent_line().replaceAll("\\|", ""));
    } else if (dataBean.getCategory() == 1) {
      textView.setText(MyApplication.getContext().getResources()
          .getString(R.string.spring_word));
    }

    if (dataBean.isEditMode()) {
      selectImg.setVisibility(View.VISIBLE);
      selectImg.setSelected(dataBean.isSelected());
      maskView.setVisibility(View.VISIBLE);
    } else {
      selectImg.setVisibility(View.GONE);
      maskView.setVisibility(View.GONE);
      maskView.setVisibility(View.GONE);
    }
    List<String> imgList = new ArrayList<>();
    // Only the first nine content entries are read. Each one yields the pic of its first data
    // item, or its own title when that data list is empty.
    for (int i = 0; i < (dataBean.getContent().size() > 9 ? 9
        : dataBean.getContent().size()); i++) {
      if (dataBean.getContent().get(i).getData().size() > 0) {
        imgList.add(dataBean.getContent().get(i).getData().get(0).getPic());
      } else {
        imgList.add(dataBean.getContent().get(i).getTitle());
      }
    }
    //按竖排、从右到左的顺序排列九宫格
    List<String> newList = new ArrayList<>();
    // Missing indices become "", so a set with four entries leaves five blank cells. In the
    // three-column grid, index 0 sits at the top right, 1 and 2 fill the rest of that column
    // downward, and 3 starts at the top of the middle column.
    newList.add(getImgUrl(imgList, 6));
    newList.add(getImgUrl(imgList, 3));
    newList.add(getImgUrl(imgList, 0));
    newList.add(getImgUrl(imgList, 7));
    newList.add(getImgUrl(imgList, 4));
    newList.add(getImgUrl(imgList, 1));
    newList.add(getImgUrl(imgList, 8));
    newList.add(getImgUrl(imgList, 5));
    newList.add(getImgUrl(imgList, 2));
    // When all nine strings match the previous bind, the grid is not redrawn.
    if (!isNoChange(newList, list)) {//有改变
      list.clear();
      list.addAll(newList);
      itemWordAdapter.notifyDataSetChanged();
    }
    itemWordAdapter.setOnItemClickListener((view, viewType, cells, cellPosition) -> {
      if (dataBean.isEditMode()) {
        dataBean.setSelected(!dataBean.isSelected());
        // Position 0 refreshes the whole outer list; any other position refreshes that row and the
        // one after it.
        if (pos == 0) {
          this.adapter.notifyDataSetChanged();
        } else {
          this.adapter.notifyItemRangeChanged(pos, 2);
        }
      } else {
        // The content line is passed with each | turned into a line break, or as "" when it is
        // null. in_id comes from mapping the set's title through AppCommonUtils.
        ActivityManagerUtil.getInstance().getTopActivity().startActivity(new Intent(
            ActivityManagerUtil.getInstance().getTopActivity(), GetWordActivity.class)
            .putExtra("in_int", dataBean.getId()).putExtra("in_boolean", true)
            .putExtra("in_type", dataBean.getCategory()).putExtra("in_string",
                dataBean.getContent_line() == null ? "" : dataBean.getContent_line().replaceAll("\\|", "\n"))
            .putExtra("in_id",
                AppCommonUtils.getTextTypeIDSelected(dataBean.getTitle())));
      }
    });
  }

  private String getImgUrl(List<String> list, int pos) {
    return list.size() > pos ? list.get(pos) : "";
  }

  /**
   * Returns true only when both lists are the same size and hold equal strings at every index.
   */
  private boolean isNoChange(List<String> newList, List<String> oldList) {
    if (newList.size() != oldList.size()) {
      return false;
    }
    for (int i = 0; i < newList.size(); i++) {
      if (!newList.get(i).equals(oldList.get(i))) {
        return false;
      }
    }
    return true;
  }
}
