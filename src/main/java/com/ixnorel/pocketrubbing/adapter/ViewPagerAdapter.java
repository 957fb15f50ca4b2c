/*
 * Serves a fixed list of views that are already built as pager pages. A page's view is added to
 * the container when the pager asks for it and removed when the pager drops it, and the view
 * object itself is the page key.
 */
package com.ixnorel.pocketrubbing.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 每页是一个已建好的 view：首页每组字帖的宫格列表；ImagePageAdapter 在此之上加载春联图片
 */
public class ViewPagerAdapter extends PagerAdapter {

    /**
     * The list is held by reference; after it changes, notifyDataSetChanged() is needed before the
     * pager sees the new count.
     */
    private List<? extends View> viewList;

    public ViewPagerAdapter(List<? extends View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This works only because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = viewList.get(position);
        // A view can have only one parent, so addView throws if this page view is still attached
        // elsewhere.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view; it stays in viewList and is added again on the next
        // instantiateItem for that position.
        container.removeView((View) object);
    }
}
