/*
 * Binds one search-result section as a title above a three-column grid of rubbings. setData merges
 * the section's rubbing_list, arubbing_list and trubbing_list, in that order, into
 * BookListItemData rows and gives them a fresh BookRubbingAdapter. Its click listener opens the
 * author list, the spring rubbing screen or the rubbing details screen on the top activity held by
 * ActivityManagerUtil.
 */
package com.ixnorel.pocketrubbing.adapter.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.pocketrubbing.MyApplication;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.activity.AuthorActivity;
import com.ixnorel.pocketrubbing.activity.RubbingDetailsActivity;
import com.ixnorel.pocketrubbing.activity.SpringRubbingActivity;
import com.ixnorel.pocketrubbing.adapter.BookRubbingAdapter;
import com.ixnorel.pocketrubbing.base.BaseHolder;
import com.ixnorel.pocketrubbing.bean.BookListItemData;
import com.ixnorel.pocketrubbing.bean.SearchResultBean;
import com.ixnorel.pocketrubbing.utils.ActivityManagerUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchResultViewHolder extends BaseHolder<SearchResultBean.DataBean> {

  private TextView title;
  private RecyclerView recyclerView;

  private List<BookListItemData> itemBeanList;

  private BookRubbingAdapter bookRubbingAdapter;

  public SearchResultViewHolder(View itemView) {
    super(itemView);
    title = itemView.findViewById(R.id.item_result_title);
    recyclerView = itemView.findViewById(R.id.item_result_recycle);
    // The grid layout is set once per holder, and setData only swaps in a new adapter on each
    // bind.
    recyclerView.setLayoutManager(new GridLayoutManager(MyApplication.getContext(), 3));
  }

  @Override
  public void setData(SearchResultBean.DataBean dataBean, int pos) {
    title.setText(dataBean.getTitle());

    // A new list is built on every bind, so rows from an earlier section never carry into a
    // recycled holder. A null sub-list adds no rows, and if all three are null the grid is empty.
    itemBeanList = new ArrayList<>();
    if (dataBean.getRubbing_list() != null) {
      for (int i = 0; i < dataBean.getRubbing_list().size(); i++) {
        // The last argument is the row's spring flag. It is true only when the dynasty string
        // equals "12" exactly, so a null dynasty gives false instead of throwing.
        itemBeanList.add(new BookListItemData(
            dataBean.getRubbing_list().get(i).getId(),
            dataBean.getRubbing_list().get(i).getRu_title(),
            dataBean.getRubbing_list().get(i).getRu_auther(),
            dataBean.getRubbing_list().get(i).getName(),
            dataBean.getRubbing_list().get(i).getPage_one_pic(),
            "12".equals(dataBean.getRubbing_list().get(i).getRu_dynasty())));
      }
    }
    if (dataBean.getArubbing_list() != null) {
      for (int i = 0; i < dataBean.getArubbing_list().size(); i++) {
        // Rows from this list have empty title and author strings, and they take their image from
        // pic rather than page_one_pic.
        itemBeanList.add(new BookListItemData(
            dataBean.getArubbing_list().get(i).getId(),
            "",
            "",
            dataBean.getArubbing_list().get(i).getName(),
            dataBean.getArubbing_list().get(i).getPic(),
            "12".equals(dataBean.getArubbing_list().get(i).getRu_dynasty())));
      }
    }
    if (dataBean.getTrubbing_list() != null) {
      for (int i = 0; i < dataBean.getTrubbing_list().size(); i++) {
        // Rows from this list keep their title but have an empty author.
        itemBeanList.add(new BookListItemData(
            dataBean.getTrubbing_list().get(i).getId(),
            dataBean.getTrubbing_list().get(i).getRu_title(),
            "",
            dataBean.getTrubbing_list().get(i).getName(),
            dataBean.getTrubbing_list().get(i).getPage_one_pic(),
            "12".equals(dataBean.getTrubbing_list().get(i).getRu_dynasty())));
      }
    }

    bookRubbingAdapter = new BookRubbingAdapter(itemBeanList);
    recyclerView.setAdapter(bookRubbingAdapter);
    bookRubbingAdapter.setOnItemClickListener((view, viewType, data, position) -> {
      BookListItemData bookListItemData = data.get(position);
      // This test looks at the whole section, not at the clicked row. Whenever arubbing_list is
      // non-null, every row in this grid opens AuthorActivity with its id, including rows from the
      // other two lists.
      if (dataBean.getArubbing_list() != null) {
        //进入作者作品列表
        ActivityManagerUtil.getInstance().getTopActivity().startActivity(
            new Intent(ActivityManagerUtil.getInstance().getTopActivity(),
                AuthorActivity.class).putExtra("in_id", bookListItemData.getId()));
      } else {
        // Spring rows and normal rows both pass their id and title; only the target screen
        // differs.
        if (bookListItemData.isSpringMode()) {
          //春联
          ActivityManagerUtil.getInstance().getTopActivity().startActivity(
              new Intent(ActivityManagerUtil.getInstance().getTopActivity(),
                  SpringRubbingActivity.class).putExtra("in_id", bookListItemData.getId()).
                  putExtra("in_string", bookListItemData.getRu_title()));
        } else {
          //进入碑帖详情
          ActivityManagerUtil.getInstance().getTopActivity().startActivity(
              new Intent(ActivityManagerUtil.getInstance().getTopActivity(),
                  RubbingDetailsActivity.class).putExtra("in_id", bookListItemData.getId()).
                  putExtra("in_string", bookListItemData.getRu_title()));
        }
      }
    });
  }
}
