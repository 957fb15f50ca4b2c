/*
 * Shows the rubbing home screen: a row of tabs above a child area whose content
 * BookFragmentFactory supplies. The first tab is for all types, followed by up to five saved type
 * titles. initView builds the tabs and the factory from the same list, so tab positions match
 * factory indices, and loadData then selects tab 0. Each click restyles every tab and commits a
 * child transaction for the chosen index.
 */
package com.ixnorel.pocketrubbing.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.base.BaseFragment;
import com.ixnorel.pocketrubbing.bean.TextTypeBean;
import com.ixnorel.pocketrubbing.utils.BookFragmentFactory;
import com.ixnorel.pocketrubbing.utils.MainFragmentFactory;
import com.ixnorel.pocketrubbing.utils.ScreenUtil;
import com.ixnorel.pocketrubbing.utils.UserUtil;

import java.util.List;

/**
 * 字帖首页：顶部为 "全部" 加已保存的字体类型（最多五个）的标签，下方由 BookFragmentFactory 切换对应的 BookItemFragment
 */
public class BookFragment extends BaseFragment {

    private LinearLayout bookTabLayout;
    private BookFragmentFactory bookFragmentFactory;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        bookTabLayout = view.findViewById(R.id.book_tab_layout);
        List<TextTypeBean.DataBean> list = UserUtil.getMainTextType();
        bookFragmentFactory = new BookFragmentFactory(list);
        // 标签下标与 BookFragmentFactory 一致：0 为全部，1~5 为 list 的前五项
        bookTabLayout.addView(initTab("全部", 0));
        // Stops at five even if more types are saved; with three saved types there are four tabs,
        // indices 0 to 3.
        for (int i = 0; i < list.size() && i < 5; i++) {
            bookTabLayout.addView(initTab(list.get(i).getTitle(), i + 1));
        }
    }

    private TextView initTab(String title, final int index) {
        TextView textView = new TextView(getActivity());
        textView.setText(title);
        // 选中的标签为金色，其余为灰色
        textView.setTextColor(ContextCompat.getColorStateList(getActivity(), R.color.tab_text));
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        // Zero width with weight 1 makes all tabs share the row equally, whatever the length of
        // their titles.
        textView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        textView.setPadding(0, ScreenUtil.dip2px(getActivity(), 8), 0, ScreenUtil.dip2px(getActivity(), 8));
        textView.setOnClickListener(v -> selectTab(index));
        return textView;
    }

    /**
     * 选中第 index 个标签并显示其列表
     */
    private void selectTab(int index) {
        for (int i = 0; i < bookTabLayout.getChildCount(); i++) {
            TextView textView = (TextView) bookTabLayout.getChildAt(i);
            // setSelected drives the color state list; bold is set by hand because a color state
            // list only changes color, not weight.
            textView.setSelected(i == index);
            textView.setTypeface(Typeface.defaultFromStyle(i == index ? Typeface.BOLD : Typeface.NORMAL));
        }
        // Needs bookFragmentFactory from initView, so selectTab must not run before initView. The
        // transaction comes from the child manager, so the list fragment lives inside this
        // fragment.
        bookFragmentFactory.initFragment(index, getChildFragmentManager().beginTransaction()).commit();
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void loadData() {
        selectTab(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the instance MainFragmentFactory holds for this fragment.
        MainFragmentFactory.getInstance().bookFragment = null;
    }
}
