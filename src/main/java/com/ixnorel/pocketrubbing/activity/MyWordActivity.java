/*
 * Shows the user's saved single characters in a three-column grid and lets them be selected and
 * deleted in an edit mode. initViews binds views and creates the presenter, initListeners builds
 * the list and sends the first request, and the presenter answers through updateUI with tag
 * 300005. The first title-bar text toggles edit mode and the second toggles select-all. The delete
 * text sends the selected ids joined by commas, and on success removes those rows and asks the
 * mine fragment to reload its data.
 */
package com.ixnorel.pocketrubbing.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.adapter.WordAdapter;
import com.ixnorel.pocketrubbing.base.BaseListActivity;
import com.ixnorel.pocketrubbing.bean.UserWordBean;
import com.ixnorel.pocketrubbing.presenter.BasePresenter;
import com.ixnorel.pocketrubbing.presenterimpl.UserDataPresentImpl;
import com.ixnorel.pocketrubbing.utils.AppCommonUtils;
import com.ixnorel.pocketrubbing.utils.MainFragmentFactory;
import com.ixnorel.pocketrubbing.utils.NetUtil;
import com.ixnorel.pocketrubbing.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description：我的单字
 */

public class MyWordActivity extends BaseListActivity implements BasePresenter {

    @BindView(R.id.title_right_text)
    TextView titleRightText;
    @BindView(R.id.title_right_text_2)
    TextView titleRightText2;
    @BindView(R.id.recycle_view)
    XRecyclerView recycleView;
    @BindView(R.id.delete_text)
    TextView deleteText;

    private List<UserWordBean.DataBeanX.UserSetdataBean> wordBeanList;
    private WordAdapter wordAdapter;

    /**
     * True means the next select-all tap selects every item: the tap sets it false and then
     * applies setSelected(!false), i.e. true.
     */
    private boolean isAllCheck = true;
    /**
     * Applied to every item when toggled and copied onto freshly loaded items in updateUI so they
     * render in the same mode.
     */
    private boolean isEditMode;

    private UserDataPresentImpl userDataPresentImpl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_word_recycle;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        setTitle(getString(R.string.my_word));
        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        wordBeanList = new ArrayList<>();
        wordAdapter = new WordAdapter(wordBeanList);
        recycleView.setAdapter(wordAdapter);
        // Paging is off, and loadMoreData does nothing.
        recycleView.setLoadingMoreEnabled(false);
        setRightText("编辑");
        getWordData(true);
    }

    private void getWordData(boolean showLoading) {
        // Without a network only a toast is shown and no request is sent.
        if (NetUtil.isNetworkAvailable()) {
            userDataPresentImpl.getUserWordData(showLoading);
        } else {
            ToastUtil.show(getString(R.string.net_error_text));
        }
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    protected void refreshListData() {
        getWordData(false);
    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    protected void reloadData() {
        getWordData(true);
    }

    @Override
    protected void loadListData() {
        // Hands the bound list to the base class field recyclerView.
        recyclerView = recycleView;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        userDataPresentImpl = new UserDataPresentImpl(this, this);
    }

    @OnClick({R.id.title_right_text, R.id.title_right_text_2, R.id.delete_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_right_text:
                // Items receive the new mode before the flag flips, hence !isEditMode.
                for (int i = 0; i < wordBeanList.size(); i++) {
                    wordBeanList.get(i).setEditMode(!isEditMode);
                }
                wordAdapter.notifyDataSetChanged();
                isEditMode = !isEditMode;
                if (isEditMode) {
                    deleteText.setVisibility(View.VISIBLE);
                    titleRightText.setText("取消");
                    titleRightText2.setVisibility(View.VISIBLE);
                } else {
                    deleteText.setVisibility(View.GONE);
                    titleRightText.setText("编辑");
                    titleRightText2.setVisibility(View.GONE);
                }
                break;
            case R.id.title_right_text_2:
                if (isAllCheck) {
                    titleRightText2.setText("全不选");
                    isAllCheck = false;
                } else {
                    titleRightText2.setText("全选");
                    isAllCheck = true;
                }
                for (int i = 0; i < wordBeanList.size(); i++) {
                    wordBeanList.get(i).setSelected(!isAllCheck);
                }
                wordAdapter.notifyDataSetChanged();
                break;
            case R.id.delete_text:
                if (wordBeanList == null) {
                    return;
                }
                StringBuilder builder = new StringBuilder();
                // Collects selected ids with a trailing comma, e.g. selected ids 3 and 7 give
                // "3,7,", which is sent as is.
                for (int i = 0; i < wordBeanList.size(); i++) {
                    if (wordBeanList.get(i).isSelected()) {
                        builder.append(wordBeanList.get(i).getId());
                        builder.append(",");
                    }
                }
                // Stops with no request when nothing is selected.
                if (builder.toString().replaceAll(",", "").isEmpty()) {
                    return;
                }
                userDataPresentImpl.deleteUserWord(builder.toString(), jsonObject -> {
                    // After removing at i the next item shifts into slot i, so i is stepped back
                    // to check it too; e.g. with [A*, B*, C] both A and B are removed.
                    for (int i = 0; i < wordBeanList.size(); i++) {
                        if (wordBeanList.get(i).isSelected()) {
                            wordBeanList.remove(i);
                            i--;
                        }
                    }
                    wordAdapter.notifyDataSetChanged();
                    // Passes whether the list is now empty to showView.
                    showView(wordBeanList.isEmpty());
                    MainFragmentFactory.getInstance().getMineFragment().getMineData();
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void updateUI(Object dataObject, int tag) {
        // Called for every tag, so any reply ends the refresh state.
        recycleComplete();
        if (tag == 300005) {
            UserWordBean userWordBean = (UserWordBean) dataObject;
            List<UserWordBean.DataBeanX.UserSetdataBean> tempUserWordList = new ArrayList<>();
            for (int i = 0; i < userWordBean.getData().getUser_setdata().size(); i++) {
                tempUserWordList.add(userWordBean.getData().getUser_setdata().get(i));
                tempUserWordList.get(i).setEditMode(isEditMode);
            }
            // The list is replaced only when AppCommonUtils.isNoChange reports a difference, so a
            // refresh with equal data leaves the adapter alone.
            if (!AppCommonUtils.isNoChange(tempUserWordList, wordBeanList)) {
                wordBeanList.clear();
                wordBeanList.addAll(tempUserWordList);
                wordAdapter.notifyDataSetChanged();
            }
            // Runs on both paths, so the empty state follows the current list.
            showView(wordBeanList.isEmpty());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        userDataPresentImpl = null;
    }
}
