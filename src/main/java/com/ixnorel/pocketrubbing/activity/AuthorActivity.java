/*
 * Shows one author's portrait, name, shortened introduction and rubbings in a three-column grid.
 * initViews reads the author id and a colour position from the intent and creates the presenter;
 * initListeners colours the title bar, attaches an empty adapter and requests the author data. The
 * reply returns through updateUI under tag 100002 and fills the shared itemBeanList. Refresh and
 * reload repeat the same request, and onWindowFocusChanged trims the introduction once the view
 * has a width.
 */
package com.ixnorel.pocketrubbing.activity;

import android.content.Intent;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixnorel.pocketrubbing.MyApplication;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.adapter.BookRubbingAdapter;
import com.ixnorel.pocketrubbing.base.BaseListActivity;
import com.ixnorel.pocketrubbing.bean.BookListItemData;
import com.ixnorel.pocketrubbing.bean.RubbingWriterBean;
import com.ixnorel.pocketrubbing.presenter.BasePresenter;
import com.ixnorel.pocketrubbing.presenterimpl.RubbingPresenterImpl;
import com.ixnorel.pocketrubbing.utils.ImageViewUtils;

import java.util.ArrayList;
import java.util.List;

public class AuthorActivity extends BaseListActivity implements BasePresenter {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_layout_bg)
    RelativeLayout titleLayoutBg;
    @BindView(R.id.author_img)
    ImageView authorImg;
    @BindView(R.id.author_name)
    TextView authorName;
    @BindView(R.id.author_introduction)
    TextView authorIntroduction;
    @BindView(R.id.author_rubbing_recycle)
    XRecyclerView authorRubbingRecycle;

    private BookRubbingAdapter bookRubbingAdapter;
    private int autherId;
    private int position;
    /**
     * Colours from the rubbing_bg resource array, loaded in initListeners.
     */
    private int[] colorList;
    private RubbingPresenterImpl rubbingPresenterImpl;
    private List<BookListItemData> itemBeanList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_author;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        colorList = getResources().getIntArray(R.array.rubbing_bg);
        tvTitle.setText(getString(R.string.author_details));
        authorRubbingRecycle.setLayoutManager(new GridLayoutManager(MyApplication.getContext(), 3));
        // The index wraps with modulo; with five colours, position 7 picks colour 2, while
        // positions below the length are used as they are.
        if (position < colorList.length) {
            titleLayoutBg.setBackgroundColor(colorList[position]);
        } else {
            titleLayoutBg.setBackgroundColor(colorList[position % colorList.length]);
        }
        // updateUI edits this list in place and then calls notifyDataSetChanged on the adapter
        // built from it.
        itemBeanList = new ArrayList<>();
        bookRubbingAdapter = new BookRubbingAdapter(itemBeanList);
        authorRubbingRecycle.setAdapter(bookRubbingAdapter);
        // Needs rubbingPresenterImpl and autherId, both set in initViews.
        rubbingPresenterImpl.getRubbingwriter(autherId, true);
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void loadData() {
        super.loadData();
        if (bookRubbingAdapter != null) {
            bookRubbingAdapter.setOnItemClickListener((view, viewType, data, position) -> {
                // The lambda's position parameter hides the colour position field; header rows are
                // subtracted from it to index the data list.
                BookListItemData bookListItemData = data.get(position - authorRubbingRecycle.getHeaders_includingRefreshCount());
                if (bookListItemData.isSpringMode()) {
                    startActivity(new Intent(AuthorActivity.this, SpringRubbingActivity.class).putExtra("in_id", bookListItemData.getId()).putExtra("in_string", bookListItemData.getRu_title()));
                } else {
                    startActivity(new Intent(AuthorActivity.this, RubbingDetailsActivity.class).putExtra("in_id", bookListItemData.getId()).putExtra("in_string", bookListItemData.getRu_title()));
                }
            });
        }
    }

    @Override
    protected void refreshListData() {
        // Same request as reloadData except for the second argument, which is false here.
        rubbingPresenterImpl.getRubbingwriter(autherId, false);
    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    protected void reloadData() {
        rubbingPresenterImpl.getRubbingwriter(autherId, true);
    }

    @Override
    protected void loadListData() {
        // loadMoreData does nothing in this screen, so load-more is switched off.
        recyclerView = authorRubbingRecycle;
        recyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        autherId = getIntent().getIntExtra("in_id", 0);
        rubbingPresenterImpl = new RubbingPresenterImpl(this, this);
        position = getIntent().getIntExtra("in_int", 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rubbingPresenterImpl = null;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void updateUI(Object dataObject, int tag) {
        if (tag == 100002) {// 作者详情
            RubbingWriterBean bean = (RubbingWriterBean) dataObject;
            // Ends the grid's refresh state before the new data is applied.
            recycleComplete();
            // currentPage comes from the base class; on page 1 the old items are removed so a
            // refresh does not add them twice.
            if (currentPage == 1) {
                itemBeanList.clear();
                bookRubbingAdapter.notifyDataSetChanged();
            }
            ImageViewUtils.displayImage(this, bean.getData().getAuther_pic(), authorImg);
            authorName.setText(bean.getData().getAuther_name());
            authorIntroduction.setText(bean.getData().getAuther_introduction());
            for (int i = 0; i < bean.getData().getAuther_rubbing().size(); i++) {
                // Each rubbing becomes an item with empty middle fields; its spring-mode flag is
                // true only when ru_dynasty equals "12".
                itemBeanList.add(new BookListItemData(bean.getData().getAuther_rubbing().get(i).getId(),
                        bean.getData().getAuther_rubbing().get(i).getRu_title(), "", "", bean.getData().getAuther_rubbing().get(i).getPage_one_pic(), "12".equals(bean.getData().getAuther_rubbing().get(i).getRu_dynasty())));
            }
            // Shows the empty view when the author has no rubbings.
            showView(itemBeanList.isEmpty());
            bookRubbingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        TextPaint textPaint = authorIntroduction.getPaint();
        int leftWidth = authorIntroduction.getPaddingLeft();
        int rightWidth = authorIntroduction.getPaddingRight();
        // Reserves the width of three text sizes from the space that is available.
        float expendChar = authorIntroduction.getTextSize() * 3;
        // Width for about five lines; for example a width of 300 with 10 padding on each side and
        // text size 14 gives 280 times 5 minus 42, which is 1358 pixels.
        float width = (authorIntroduction.getWidth() - leftWidth - rightWidth) * 5 - expendChar;
        // Cuts the text at the end so it fits that width. The view width is read here because it
        // is only known after layout, and each focus change applies the cut again to the already
        // shortened text.
        CharSequence endString = TextUtils.ellipsize(authorIntroduction.getText().toString(), textPaint, width, TextUtils.TruncateAt.END);
        authorIntroduction.setText(endString);
    }
}
