/*
 * Shows one list of rubbings for the type id passed as in_id, with one row per group. loadListData
 * starts a fetch that shows loading, pull-to-refresh fetches again without it, and reload shows it
 * again. Every path checks the network first and, when there is none, only shows a toast. Replies
 * come back through updateUI, which rebuilds the whole list from the JSON.
 */
package com.ixnorel.pocketrubbing.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.adapter.BookAdapter;
import com.ixnorel.pocketrubbing.base.BaseListFragment;
import com.ixnorel.pocketrubbing.bean.BookListData;
import com.ixnorel.pocketrubbing.bean.BookListItemData;
import com.ixnorel.pocketrubbing.presenter.BasePresenter;
import com.ixnorel.pocketrubbing.presenterimpl.RubbingPresenterImpl;
import com.ixnorel.pocketrubbing.utils.NetUtil;
import com.ixnorel.pocketrubbing.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 字帖列表：按 in_id（字体类型 id，-2 为全部）获取分组数据，每组一行
 */
public class BookItemFragment extends BaseListFragment implements BasePresenter {

    /**
     * 字体类型 id，-2 为全部（按朝代分组的作者）
     */
    private int inId;
    private List<BookListData> bookList;
    private BookAdapter bookAdapter;
    private RubbingPresenterImpl rubbingPresenterImpl;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_item;
    }

    @Override
    protected void initArgs() {
        super.initArgs();
        // The arguments must be present; if the in_id key is missing, getInt yields 0, not the -2
        // that means all types.
        inId = getArguments().getInt("in_id");
        // Passes this fragment for both arguments; it implements BasePresenter, whose updateUI
        // receives the replies.
        rubbingPresenterImpl = new RubbingPresenterImpl(this, this);
    }

    @Override
    protected void loadListData() {
        // Hands the list view to the base class field before initListeners wraps it.
        recyclerView = rootView.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter keeps this same list object, so updateUI clears and refills it in place
        // instead of replacing it.
        bookList = new ArrayList<>();
        bookAdapter = new BookAdapter(bookList);
        recyclerView.setAdapter(bookAdapter);
        // 接口没有分页，只支持下拉刷新
        recyclerView.setLoadingMoreEnabled(false);
        getBookData(true);
    }

    private void getBookData(boolean showLoading) {
        if (NetUtil.isNetworkAvailable()) {
            rubbingPresenterImpl.getBookListData(inId, showLoading);
        } else {
            ToastUtil.show(getString(R.string.net_error_text));
        }
    }

    @Override
    protected void loadMoreData() {
        // There is no paging, so a load-more request only ends the loading state.
        recycleComplete();
    }

    @Override
    protected void refreshListData() {
        getBookData(false);
    }

    @Override
    protected void reloadData() {
        getBookData(true);
    }

    @Override
    protected void refreshData() {

    }

    @Override
    public void updateUI(Object dataObject, int tag) {
        // Ends the refresh state first, for every tag, so the spinner stops even when a reply is
        // ignored.
        recycleComplete();
        if (tag == 100000) {
            // data: [{title, count, list: [{id, ru_title, ru_auther, name, page_one_pic, ru_dynasty}]}]
            JSONArray rows = ((JSONObject) dataObject).optJSONArray("data");
            // Cleared before parsing, so a refresh replaces the rows instead of appending
            // duplicates.
            bookList.clear();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.optJSONObject(i);
                JSONArray items = row.optJSONArray("list");
                ArrayList<BookListItemData> itemList = new ArrayList<>();
                for (int j = 0; j < items.length(); j++) {
                    JSONObject item = items.optJSONObject(j);
                    // optInt and optString turn missing keys into 0 or empty text, so a partial
                    // item still makes a row. The last argument is true only when ru_dynasty is
                    // exactly "12".
                    itemList.add(new BookListItemData(item.optInt("id"), item.optString("ru_title"),
                            item.optString("ru_auther"), item.optString("name"), item.optString("page_one_pic"),
                            "12".equals(item.optString("ru_dynasty"))));
                }
                bookList.add(new BookListData(inId, row.optString("title"), row.optInt("count"), itemList));
            }
            bookAdapter.notifyDataSetChanged();
            // Receives whether the list ended up empty; a reply with zero groups passes true.
            showView(bookList.isEmpty());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rubbingPresenterImpl = null;
    }
}
