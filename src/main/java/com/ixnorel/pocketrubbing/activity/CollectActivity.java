/*
 * Shows the user's collected rubbings, passed in as a parcelable list, in a three-column grid,
 * with an empty-state page when the list is empty. Outside edit mode a tap opens the rubbing in
 * SpringRubbingActivity or RubbingDetailsActivity, depending on its spring flag. In edit mode a
 * tap toggles the item's selection instead. The title-bar controls for edit, select-all and delete
 * all work on the same collectDataList the adapter was built from, and each change is followed by
 * an adapter notification. Deleting sends the selected ids through CollectPresentImpl, then in the
 * callback removes those items locally and asks the mine fragment to reload.
 */
package com.ixnorel.pocketrubbing.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.adapter.CollectAdapter;
import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.bean.CollectData;
import com.ixnorel.pocketrubbing.presenter.BasePresenter;
import com.ixnorel.pocketrubbing.presenterimpl.CollectPresentImpl;
import com.ixnorel.pocketrubbing.utils.MainFragmentFactory;
import com.ixnorel.pocketrubbing.views.SpaceItemDecoration;
import com.ixnorel.pocketrubbing.views.statuesLayout.OnStatusChildClickListener;
import com.ixnorel.pocketrubbing.views.statuesLayout.StatusLayoutManager;

import java.util.List;

/**
 * @Description : 我的收藏
 */
public class CollectActivity extends BaseActivity implements BasePresenter {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.title_right_text)
    TextView titleRightText;
    @BindView(R.id.title_right_text_2)
    TextView titleRightText2;
    @BindView(R.id.delete_text)
    TextView deleteText;

    /**
     * Copied into every item's editMode flag each time it is toggled.
     */
    private boolean isEditMode;
    /**
     * True means the next tap on the second title button selects every item; false means the next
     * tap clears every selection.
     */
    private boolean isAllCheck = true;
    /**
     * Null when the intent carries no "in_list"; then no adapter is created and loadData never
     * sets the item click listener.
     */
    private List<CollectData> collectDataList;
    private CollectAdapter collectAdapter;
    private CollectPresentImpl collectPresentImpl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycle;
    }

    @Override
    protected void initListeners() {
        setStatusLayoutManager();
        setTitle(getString(R.string.my_collect));
        setRightText("编辑");
        deleteText.setText("取消收藏");
        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        recycleView.addItemDecoration(new SpaceItemDecoration());
        if (collectDataList != null) {
            showView(collectDataList.isEmpty());
            collectAdapter = new CollectAdapter(collectDataList);
            recycleView.setAdapter(collectAdapter);
        }
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void loadData() {
        if (collectAdapter != null) {
            collectAdapter.setOnItemClickListener((view, viewType, data, position) -> {
                CollectData collectData = data.get(position);
                // In edit mode a tap only flips this item's selection and redraws that one row;
                // navigation happens only outside edit mode.
                if (isEditMode) {
                    collectData.setSelected(!collectData.isSelected());
                    collectAdapter.notifyItemChanged(position);
                } else {
                    if (collectData.isSpringMode()) {
                        //春拓模式
                        startActivity(new Intent(this, SpringRubbingActivity.class)
                                .putExtra("in_id", collectData.getRubbingId())
                                .putExtra("in_string", collectData.getRubbingName()));
                    } else {
                        //非春拓
                        startActivity(new Intent(this, RubbingDetailsActivity.class)
                                .putExtra("in_id", collectData.getRubbingId())
                                .putExtra("in_string", collectData.getRubbingName()));
                    }
                }
            });
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();

    }

    @Override
    protected void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // initListeners and loadData both depend on this list and on the binding done just above.
        collectDataList = getIntent().getParcelableArrayListExtra("in_list");
        collectPresentImpl = new CollectPresentImpl(this, this);
    }

    @OnClick({R.id.title_right_text, R.id.title_right_text_2, R.id.delete_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_right_text:
                // The items get !isEditMode before the field itself is flipped, so the items and
                // the field end up with the same new value.
                for (int i = 0; i < collectDataList.size(); i++) {
                    collectDataList.get(i).setEditMode(!isEditMode);
                }
                collectAdapter.notifyDataSetChanged();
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
                // Example: starting from true, the first tap shows "全不选", sets the flag to false
                // and marks every item selected; the second tap shows "全选" again and unselects
                // all.
                if (isAllCheck) {
                    titleRightText2.setText("全不选");
                    isAllCheck = false;
                } else {
                    titleRightText2.setText("全选");
                    isAllCheck = true;
                }
                for (int i = 0; i < collectDataList.size(); i++) {
                    collectDataList.get(i).setSelected(!isAllCheck);
                }
                collectAdapter.notifyDataSetChanged();
                break;
            case R.id.delete_text:
                if (collectDataList == null) {
                    return;
                }
                // Builds a comma-terminated id list: selected ids 12 and 15 give "12,15,", and it
                // is sent with the trailing comma.
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < collectDataList.size(); i++) {
                    if (collectDataList.get(i).isSelected()) {
                        stringBuilder.append(collectDataList.get(i).getRubbingId()).append(",");
                    }
                }
                // With no item selected the builder stays empty and no request is made.
                if (stringBuilder.toString().replaceAll(",", "").isEmpty()) {
                    return;
                }
                collectPresentImpl.removeCollect(stringBuilder.toString(), jsonObject -> {
                    for (int i = 0; i < collectDataList.size(); i++) {
                        if (collectDataList.get(i).isSelected()) {
                            // remove(i--) steps back so the item shifted into this slot is
                            // examined next, and i + 1 is the index just removed. Example: with A,
                            // B, C and only B selected, B is removed at 1, i becomes 0, row 1 is
                            // notified, and the loop goes on at 1 with C.
                            collectDataList.remove(i--);
                            collectAdapter.notifyItemRemoved(i + 1);
                        }
                    }
                    // Switches to the empty page once the last collected item is gone.
                    showView(collectDataList.isEmpty());
                    // Tells the mine fragment to reload its data after the removal.
                    MainFragmentFactory.getInstance().getMineFragment().getMineData();
                });
                break;
        }
    }

    @Override
    public void updateUI(Object dataObject, int tag) {

    }

    /**
     * Wraps the recycler view in the inherited statusLayoutManager so showView can swap the list
     * for an empty page; the callbacks for the status pages do nothing.
     */
    private void setStatusLayoutManager() {
        statusLayoutManager = new StatusLayoutManager.Builder(recycleView)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    /**
                     * 空数据页面被点击
                     * @param view
                     */
                    @Override
                    public void onEmptyChildClick(View view) {
                    }

                    /**
                     * 错误页面被点击
                     * @param view
                     */
                    @Override
                    public void onErrorChildClick(View view) {

                    }

                    /**
                     * 自定义页面被点击
                     * @param view
                     */
                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                }).build();
    }


    private void showView(boolean isEmpty) {
        // Calls made before setStatusLayoutManager has run are ignored.
        if (statusLayoutManager == null) {
            return;
        }
        if (isEmpty) {
            statusLayoutManager.showEmptyLayout();
        } else {
            statusLayoutManager.showSuccessLayout();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        collectPresentImpl = null;
    }
}
