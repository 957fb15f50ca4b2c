/*
 * Shows a list handed over in the launching intent as a three-column grid with refresh and paging
 * turned off, and opens the matching detail screen for a tapped item. initViews reads the extras,
 * loadData builds the adapter from them and wires the click handler, and loadListData hands the
 * grid to the base class as recyclerView.
 */
package com.ixnorel.pocketrubbing.activity;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixnorel.pocketrubbing.MyApplication;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.adapter.BookRubbingAdapter;
import com.ixnorel.pocketrubbing.base.BaseListActivity;
import com.ixnorel.pocketrubbing.bean.BookListItemData;
import com.ixnorel.pocketrubbing.utils.ActivityManagerUtil;

import java.util.List;

public class AllListActivity extends BaseListActivity {
    @BindView(R.id.all_recycle_view)
    XRecyclerView allRecycleView;
    private BookRubbingAdapter bookRubbingAdapter;
    private List<BookListItemData> itemBeanList;
    /**
     * From in_id, and -2 when that extra is absent; -2 makes taps open the author screen instead
     * of a rubbing screen.
     */
    private int typeId;
    /**
     * Passed on unchanged to AuthorActivity as in_int.
     */
    private int imgPosition;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_list_activuty;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        setTitle(title);
        allRecycleView.setLayoutManager(new GridLayoutManager(MyApplication.getContext(), 3));
        allRecycleView.setLoadingMoreEnabled(false);
        allRecycleView.setPullRefreshEnabled(false);
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void loadData() {
        super.loadData();
        // A missing in_list leaves the adapter null, so no click handler is set either.
        if (itemBeanList != null) {
            showView(itemBeanList.isEmpty());
            bookRubbingAdapter = new BookRubbingAdapter(itemBeanList);
            allRecycleView.setAdapter(bookRubbingAdapter);
        }
        if (bookRubbingAdapter != null) {
            bookRubbingAdapter.setOnItemClickListener((view, viewType, data, position) -> {
                // Adapter positions include header rows, so the header count is subtracted; with
                // one header, position 3 maps to list index 2.
                BookListItemData bookListItemData = data.get(position - allRecycleView.getHeaders_includingRefreshCount());
                if (typeId == -2) {//作者详情
                    // Starts from the top activity that ActivityManagerUtil reports rather than
                    // from this activity.
                    ActivityManagerUtil.getInstance().getTopActivity().startActivity(new Intent(ActivityManagerUtil.getInstance().getTopActivity(), AuthorActivity.class).putExtra("in_int", imgPosition).putExtra("in_id", bookListItemData.getId()));
                } else {//法帖详情
                    // Items flagged spring mode open SpringRubbingActivity and all others open
                    // RubbingDetailsActivity, each given the item's id and title.
                    if (bookListItemData.isSpringMode()) {
                        ActivityManagerUtil.getInstance().getTopActivity().startActivity(new Intent(ActivityManagerUtil.getInstance().getTopActivity(), SpringRubbingActivity.class).putExtra("in_id", bookListItemData.getId()).putExtra("in_string", bookListItemData.getRu_title()));
                    } else {
                        ActivityManagerUtil.getInstance().getTopActivity().startActivity(new Intent(ActivityManagerUtil.getInstance().getTopActivity(), RubbingDetailsActivity.class).putExtra("in_id", bookListItemData.getId()).putExtra("in_string", bookListItemData.getRu_title()));
                    }
                }
            });
        }
    }

    @Override
    protected void refreshListData() {

    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    protected void reloadData() {
        // Expects itemBeanList to have come from the intent; shows the empty view when it holds no
        // items.
        showView(itemBeanList.isEmpty());
    }

    @Override
    protected void loadListData() {
        // Only hands the grid to the base class; nothing is fetched here.
        recyclerView = allRecycleView;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("in_string");
        itemBeanList = getIntent().getParcelableArrayListExtra("in_list");
        typeId = getIntent().getIntExtra("in_id", -2);
        imgPosition = getIntent().getIntExtra("in_int", 0);
    }
}
