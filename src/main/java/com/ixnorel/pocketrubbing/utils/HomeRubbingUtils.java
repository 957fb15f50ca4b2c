/*
 * Shows a list of books as swipeable ViewPager pages, six books per page in a three-column grid,
 * with a row of dots that marks the selected page. setViewPager splits the list into chunks. For
 * each chunk it builds one RecyclerView page through initRecycle and adds one dot. A page listener
 * then enables only the dot of the selected page. Item clicks start a screen from
 * ActivityManagerUtil's top activity; the screen is chosen by typeId and by the clicked item's
 * spring mode flag.
 */
package com.ixnorel.pocketrubbing.utils;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixnorel.pocketrubbing.MyApplication;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.activity.AuthorActivity;
import com.ixnorel.pocketrubbing.activity.RubbingDetailsActivity;
import com.ixnorel.pocketrubbing.activity.SpringRubbingActivity;
import com.ixnorel.pocketrubbing.adapter.BookRubbingAdapter;
import com.ixnorel.pocketrubbing.adapter.ViewPagerAdapter;
import com.ixnorel.pocketrubbing.bean.BookListItemData;
import com.ixnorel.pocketrubbing.views.ScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class HomeRubbingUtils {
    /**
     * Reassigned for every page, so after setViewPager it refers only to the last page's adapter.
     */
    private BookRubbingAdapter bookRubbingAdapter;
    private List<RecyclerView> recyclerViewList;
    /**
     * Page count from the last setViewPager call; the page listener reads it when a page is
     * selected, not when the listener was added.
     */
    private int count;
    private ViewPagerAdapter adapter;


    private RecyclerView initRecycle(List<BookListItemData> bookListItemBeanList, final int typeId,final int imgPostion) {
        RecyclerView recyclerView = new RecyclerView(MyApplication.getContext());
        // Three columns with at most six items per page make two rows.
        recyclerView.setLayoutManager(new ScrollGridLayoutManager(MyApplication.getContext(), 3));
        recyclerView.setNestedScrollingEnabled(false);
        bookRubbingAdapter = new BookRubbingAdapter(bookListItemBeanList);
        recyclerView.setAdapter(bookRubbingAdapter);
        bookRubbingAdapter.setOnItemClickListener((view, viewType, data, position) -> {
            BookListItemData itemBean = data.get(position);
            // For typeId -2, the same value BookFragmentFactory gives its first tab, the click
            // opens AuthorActivity with imgPostion and the item id; any other typeId chooses by
            // isSpringMode().
            if (typeId == -2){
                // Each start uses the activity on top of ActivityManagerUtil's stack, not the
                // clicked view's context.
                ActivityManagerUtil.getInstance().getTopActivity().startActivity(new Intent(ActivityManagerUtil.getInstance()
                        .getTopActivity(), AuthorActivity.class).putExtra("in_int", imgPostion).putExtra("in_id", itemBean.getId()));
            }else if (itemBean.isSpringMode()){
                ActivityManagerUtil.getInstance().getTopActivity().startActivity(new Intent(ActivityManagerUtil.getInstance()
                        .getTopActivity(), SpringRubbingActivity.class).putExtra("in_id", itemBean.getId()).putExtra("in_string",itemBean.getRu_title()));
            }else {
                ActivityManagerUtil.getInstance().getTopActivity().startActivity(new Intent(ActivityManagerUtil.getInstance()
                        .getTopActivity(), RubbingDetailsActivity.class).putExtra("in_id", itemBean.getId()).putExtra("in_string",itemBean.getRu_title()));
            }
        });
        return recyclerView;
    }

    public void setViewPager(ViewPager viewPager, LinearLayout linearLayout, List<BookListItemData> bookListItemBeanList, int typeId,final int imgPostion) {
        // An empty list returns before the old dots, listeners or adapter are touched, so the
        // pager keeps its previous pages.
        if (bookListItemBeanList.size() <= 0) {
            return;
        }
        recyclerViewList = new ArrayList<>();
        if (linearLayout.getChildCount() > 0) {
            // Old dots are removed so that their number matches the new page count.
            linearLayout.removeAllViews();
        }
        // Listeners that earlier calls, or the caller, left on this pager go with the old pages.
        viewPager.clearOnPageChangeListeners();
        // Ceiling division: 14 items give 14/6 = 2, plus 1 for the remainder of 2, so 3 pages
        // holding 6, 6 and 2 items.
        count = bookListItemBeanList.size() / 6;
        if (bookListItemBeanList.size() % 6 > 0) {
            count++;
        }

        int allSize = bookListItemBeanList.size();
        for (int i = 0; i < count; i++) {
            List<BookListItemData> itemList = new ArrayList<>();
            for (int j = 0; j < 6; j++) {
                int postion = i * 6 + j;
                if (postion < allSize) {
                    itemList.add(bookListItemBeanList.get(postion));
                } else {
                    // Only the last page can be short; break stops at the end of the list.
                    break;
                }
            }
            recyclerViewList.add(initRecycle(itemList, typeId,imgPostion));
            View pointView = new View(MyApplication.getContext());
            //设置背景图片的状态
            pointView.setBackgroundResource(R.drawable.point_bg);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ScreenUtil.dip2px(MyApplication.getContext(),4), ScreenUtil.dip2px(MyApplication.getContext(),4));
            //设置指示器之间的间距
            params.leftMargin = ScreenUtil.dip2px(MyApplication.getContext(),5);
            //设置指示器的宽高
            pointView.setLayoutParams(params);
            //刚初始化时候将所有的指示器设置为不可用状态
            pointView.setEnabled(false);
            //把指示器显示到线性布局中去
            linearLayout.addView(pointView);
        }
        adapter = new ViewPagerAdapter(recyclerViewList);
        viewPager.setAdapter(adapter);
        //默认第一次的指示器状态为可用状态
        linearLayout.getChildAt(0).setEnabled(true);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //当页面滑动的时候会不停的调用该方法
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            //当某个页面被选中的时候会调用
            @Override
            public void onPageSelected(int position) {
                // Enables only the dot whose index equals the selected page and disables the
                // others; a missing dot stops the loop early.
                for (int i = 0; i < count; i++) {
                    if (linearLayout.getChildAt(i) == null) {
                        return;
                    }
                    linearLayout.getChildAt(i).setEnabled(position == i);
                }

            }

            //页面滑动状态改变的时候会调用
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
