/*
 * The "Mine" tab shows the logged-in user's profile, up to three collected rubbings and up to
 * three word sets, and opens detail, list and settings screens from taps. initView binds the
 * views, creates the presenter and sets up two three-column grids whose adapters share this
 * fragment's lists, then calls getMineData. The presenter answers through updateUI: tag 300000
 * brings the profile and collections, and handling it asks for word data, which arrives under tag
 * 300005. refreshData fills the header from the locally cached user record, and loadData wires
 * item clicks and pull to refresh.
 */
package com.ixnorel.pocketrubbing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.activity.CollectActivity;
import com.ixnorel.pocketrubbing.activity.GetWordActivity;
import com.ixnorel.pocketrubbing.activity.MainActivity;
import com.ixnorel.pocketrubbing.activity.MyWordActivity;
import com.ixnorel.pocketrubbing.activity.RubbingDetailsActivity;
import com.ixnorel.pocketrubbing.activity.SettingActivity;
import com.ixnorel.pocketrubbing.activity.SpringRubbingActivity;
import com.ixnorel.pocketrubbing.adapter.CollectAdapter;
import com.ixnorel.pocketrubbing.adapter.WordAdapter;
import com.ixnorel.pocketrubbing.base.BaseFragment;
import com.ixnorel.pocketrubbing.bean.CollectData;
import com.ixnorel.pocketrubbing.bean.UserDataBean;
import com.ixnorel.pocketrubbing.bean.UserDataLocalData;
import com.ixnorel.pocketrubbing.bean.UserWordBean;
import com.ixnorel.pocketrubbing.constant.Constants;
import com.ixnorel.pocketrubbing.presenter.BasePresenter;
import com.ixnorel.pocketrubbing.presenterimpl.UserDataPresentImpl;
import com.ixnorel.pocketrubbing.utils.AppCommonUtils;
import com.ixnorel.pocketrubbing.utils.ImageViewUtils;
import com.ixnorel.pocketrubbing.utils.MainFragmentFactory;
import com.ixnorel.pocketrubbing.utils.NetUtil;
import com.ixnorel.pocketrubbing.utils.ToastUtil;
import com.ixnorel.pocketrubbing.utils.UserUtil;
import com.ixnorel.pocketrubbing.views.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的相关操作类
 */
public class MineFragment extends BaseFragment implements BasePresenter {
    /**
     * Bound by ButterKnife in initView and released in onDestroyView, so these views must not be
     * touched after the view is destroyed.
     */
    @BindView(R.id.mine_img)
    ImageView mineImg;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.mine_sex)
    ImageView mineSex;
    @BindView(R.id.mine_collect_num)
    TextView mineCollectNum;
    @BindView(R.id.mine_collect_img)
    ImageView mineCollectImg;
    @BindView(R.id.mine_collect_recycle)
    RecyclerView mineCollectRecycle;
    @BindView(R.id.mine_word_num)
    TextView mineWordNum;
    @BindView(R.id.mine_word_img)
    ImageView mineWordImg;
    @BindView(R.id.mine_word_recycle)
    RecyclerView mineWordRecycle;
    @BindView(R.id.mine_refresh)
    SwipeRefreshLayout mineRefresh;
    Unbinder unbinder;
    /**
     * Backing list of wordAdapter, holding at most three entries; it is changed in place so the
     * adapter keeps seeing the same object.
     */
    private List<UserWordBean.DataBeanX.UserSetdataBean> wordBeanList;
    /**
     * Backing list of collectAdapter, holding at most the first three collections from the last
     * profile response.
     */
    private List<CollectData> mineCollectDataList;
    /**
     * Every collection entry from the last profile response, handed whole to CollectActivity.
     */
    private List<CollectData> allCollectDataList;
    private CollectAdapter collectAdapter;
    private WordAdapter wordAdapter;
    private UserDataPresentImpl userDataPresentImpl;
    /**
     * Cached profile: refreshData reads it, and updateUI compares the avatar against it and then
     * writes the new values back.
     */
    private UserDataLocalData userDataLocalData;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_mine;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The Unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        // This fragment implements BasePresenter, and its updateUI is where the presenter's
        // results are handled.
        userDataPresentImpl = new UserDataPresentImpl(this, this);
        hideBackImg(view);
        setTitle(view, "我的");
        setRightImg(view, R.drawable.setting);
        // 初始化收藏数据
        mineCollectRecycle.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mineCollectRecycle.addItemDecoration(new SpaceItemDecoration());
        allCollectDataList = new ArrayList<>();
        mineCollectDataList = new ArrayList<>();
        // The adapter holds this same list object, so clear plus addAll plus notifyDataSetChanged
        // in updateUI updates the grid; assigning a new list to the field would detach it.
        collectAdapter = new CollectAdapter(mineCollectDataList);
        mineCollectRecycle.setAdapter(collectAdapter);
        // 初始化墨选帖相关
        mineWordRecycle.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mineWordRecycle.addItemDecoration(new SpaceItemDecoration(10, 2));
        wordBeanList = new ArrayList<>();
        wordAdapter = new WordAdapter(wordBeanList);
        mineWordRecycle.setAdapter(wordAdapter);
        // 获取我的相关数据
        getMineData();
    }

    /**
     * 获取我的相关数据
     */
    public void getMineData() {
        // Nothing is requested unless the user is logged in and the network is up; then a pull
        // to refresh ends at once.
        if (UserUtil.isLogined() && NetUtil.isNetworkAvailable()) {
            // onDestroyView nulls the presenter, so a refresh after the view is gone sends no
            // request.
            if (userDataPresentImpl != null) {
                userDataPresentImpl.getUserData();
            }
        } else if (mineRefresh != null) {
            mineRefresh.setRefreshing(false);
        }
    }

    @Override
    protected void refreshData() {
        // With no cached record the header keeps its layout defaults until a profile response
        // arrives.
        userDataLocalData = UserUtil.getUserLocalBean();
        // 存在个人信息
        if (userDataLocalData != null) {
            // 设置头像
            ImageViewUtils.displayRoundedImage(getActivity(), userDataLocalData.getUserPic(),
                    mineImg, -1);
            // 设置性别
            if (userDataLocalData.getUserSex() == 1) {
                mineSex.setImageResource(R.drawable.img_man);
            } else if (userDataLocalData.getUserSex() == 2) {
                mineSex.setImageResource(R.drawable.img_woman);
            }
            // 设置昵称
            mineName.setText(userDataLocalData.getUserName());
        }
    }

    @Override
    protected void loadData() {
        // 收藏点击查看详情
        if (collectAdapter != null) {
            // The listener receives the adapter's data list and the tapped position, so the item
            // is read from that list.
            collectAdapter.setOnItemClickListener((view, viewType, data, position) -> {
                CollectData collectData = data.get(position);
                // The spring flag was set in updateUI from whether the entry's ru_dynasty equals
                // "12", and it picks which detail screen opens.
                if (collectData.isSpringMode()) {
                    startActivity(new Intent(getActivity(), SpringRubbingActivity.class).
                            putExtra("in_id", collectData.getRubbingId()).
                            putExtra("in_string", collectData.getRubbingName()));
                } else {
                    startActivity(new Intent(getActivity(), RubbingDetailsActivity.class).
                            putExtra("in_id", collectData.getRubbingId()).
                            putExtra("in_string", collectData.getRubbingName()));
                }
            });
        }
        // 墨选帖点击获取
        if (wordAdapter != null) {
            wordAdapter.setOnItemClickListener((view, viewType, data, position) -> {
                // replaceAll takes a regex, so the pipe is escaped; content "a|b" is passed on as
                // "a" and "b" on two lines.
                UserWordBean.DataBeanX.UserSetdataBean userSetdataBean = data.get(position);
                startActivity(new Intent(getActivity(), GetWordActivity.class).
                        putExtra("in_int", userSetdataBean.getId()).
                        putExtra("in_boolean", true).
                        putExtra("in_type", userSetdataBean.getCategory()).
                        putExtra("in_string",
                                userSetdataBean.getContent_line().replaceAll("\\|", "\n")).
                        putExtra("in_id", AppCommonUtils.getTextTypeIDSelected(userSetdataBean.getTitle())));
            });
        }
        // 实现下拉刷新
        mineRefresh.setOnRefreshListener(this::getMineData);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding first and then dropping the presenter makes getMineData skip the network call.
        unbinder.unbind();
        userDataPresentImpl = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the factory singleton's field that points at this fragment, so it no longer
        // refers to a destroyed instance.
        MainFragmentFactory.getInstance().mineFragment = null;
    }

    @OnClick({R.id.mine_img, R.id.mine_name, R.id.mine_sex, R.id.mine_collect_num, R.id.mine_collect_img,
            R.id.mine_word_num, R.id.mine_word_img, R.id.title_right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_img:
            case R.id.mine_name:
            case R.id.mine_sex:
                // Taps on the avatar, name or sex icon all count toward the triple-tap debug
                // switch.
                openDebugMode();
                return;
            case R.id.mine_collect_num:
                startActivity(new Intent(getActivity(), CollectActivity.class).
                        putParcelableArrayListExtra("in_list", (ArrayList) allCollectDataList));
                return;
            case R.id.mine_collect_img:
                ((MainActivity) getActivity()).initFragment(0);
                return;
            case R.id.mine_word_num:
                startActivity(new Intent(getActivity(), MyWordActivity.class));
                return;
            case R.id.mine_word_img:
                ((MainActivity) getActivity()).initFragment(1);
                return;
            case R.id.title_right_img:
                // 跳转设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                return;
        }
    }

    /**
     * UI更新各个地方使用
     *
     * @param dataObject 数据源
     * @param tag        请求标识
     */
    @Override
    public void updateUI(Object dataObject, int tag) {
        // The refresh spinner stops for every tag, before the tag is checked.
        mineRefresh.setRefreshing(false);
        // Tag 300000 carries the user profile together with the collection list.
        if (tag == 300000) {
            // 获取个人信息
            UserDataBean userDataBean = (UserDataBean) dataObject;
            // 加载用户墨选帖
            userDataPresentImpl.getUserWordData(false);
            // 设置性别
            if (userDataBean.getData().getSex() == 1) {
                mineSex.setImageResource(R.drawable.img_man);
            } else if (userDataBean.getData().getSex() == 2) {
                mineSex.setImageResource(R.drawable.img_woman);
            }
            // 设置昵称
            mineName.setText(userDataBean.getData().getUser_name());
            // 缓存LocalBean为空初始化
            if (userDataLocalData == null) {
                userDataLocalData = new UserDataLocalData();
            }
            // 设置头像
            if (!userDataBean.getData().getUser_pic().equals(userDataLocalData.getUserPic())) {
                ImageViewUtils.displayRoundedImage(getActivity(), userDataBean.getData().getUser_pic(),
                        mineImg, -1);
            }
            // 保存用户信息数据
            userDataLocalData.setUserName(userDataBean.getData().getUser_name());
            userDataLocalData.setUserPic(userDataBean.getData().getUser_pic());
            userDataLocalData.setUserSex(userDataBean.getData().getSex());
            userDataLocalData.setUserPhone(userDataBean.getData().getPhone());
            // Saving the record lets refreshData show the profile from the cache before any
            // network reply.
            UserUtil.saveUserLocalBean(userDataLocalData);
            // 设置收藏长度
            mineCollectNum.setText(String.format("全部%d", userDataBean.getData().getCount_collection()));
            allCollectDataList.clear();
            List<CollectData> newCollectList = new ArrayList<>();
            // 全部数据赋值
            for (int i = 0; i < userDataBean.getData().getCollection().size(); i++) {
                allCollectDataList.add(new CollectData(userDataBean.getData().getCollection().get(i).getId(),
                        userDataBean.getData().getCollection().get(i).getPic(),
                        userDataBean.getData().getCollection().get(i).getRu_title(),
                        "12".equals(userDataBean.getData().getCollection().get(i).getRu_dynasty())));
                // 只要三条
                if (i < 3) {
                    newCollectList.add(new CollectData(userDataBean.getData().getCollection().get(i).getId(),
                            userDataBean.getData().getCollection().get(i).getPic(),
                            userDataBean.getData().getCollection().get(i).getRu_title(),
                            "12".equals(userDataBean.getData().getCollection().get(i).getRu_dynasty())));
                }
            }
            // The grid is replaced and redrawn only when the helper reports the new top three
            // differ from what is shown.
            if (!AppCommonUtils.isNoChanges(newCollectList, mineCollectDataList)) {
                mineCollectDataList.clear();
                mineCollectDataList.addAll(newCollectList);
                collectAdapter.notifyDataSetChanged();
            }
            // With no entries the placeholder icon shows and the count hides; INVISIBLE keeps the
            // count's layout space.
            if (mineCollectDataList.isEmpty()) {
                mineCollectImg.setVisibility(View.VISIBLE);
                mineCollectNum.setVisibility(View.INVISIBLE);
            } else {
                mineCollectImg.setVisibility(View.INVISIBLE);
                mineCollectNum.setVisibility(View.VISIBLE);
            }
        }
        // This is a separate if, not else-if, but a tag matches only one branch, so a call handles
        // one kind of data.
        if (tag == 300005) {
            // 获取登录墨选帖
            UserWordBean userWordBean = (UserWordBean) dataObject;
            // 设置墨选帖数量
            mineWordNum.setText(String.format("全部%d", userWordBean.getData().getCount_data()));
            List<UserWordBean.DataBeanX.UserSetdataBean> newList = new ArrayList<>();
            // The loop runs min(size, 3) times: 5 word sets give 3 and 2 give 2.
            for (int i = 0; i < (userWordBean.getData().getUser_setdata().size() > 3 ? 3 :
                    userWordBean.getData().getUser_setdata().size()); i++) {
                newList.add(userWordBean.getData().getUser_setdata().get(i));
            }
            // The word list uses isNoChange, a different helper from the collections' isNoChanges,
            // and is redrawn only on a reported change.
            if (!AppCommonUtils.isNoChange(newList, wordBeanList)) {
                wordBeanList.clear();
                wordBeanList.addAll(newList);
                wordAdapter.notifyDataSetChanged();
            }
            if (wordBeanList.isEmpty()) {
                mineWordImg.setVisibility(View.VISIBLE);
                mineWordNum.setVisibility(View.INVISIBLE);
            } else {
                mineWordImg.setVisibility(View.INVISIBLE);
                mineWordNum.setVisibility(View.VISIBLE);
            }
        }
    }

    // 记录连击
    private long[] mHits;

    /**
     * Keeps the last three tap times in a sliding window: it shifts left, stores now, and fires
     * when the oldest is within 700 ms. For taps at 1000, 1300 and 1600 ms, 1000 >= 1600 - 700 =
     * 900, so debug mode turns on. Resetting the array makes a second switch need three fresh
     * taps.
     */
    private void openDebugMode() {
        if (mHits == null) {
            mHits = new long[3];
        }
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (mHits[0] >= (SystemClock.uptimeMillis() - 700)) {
            // A static flag; nothing in this class sets it back to false.
            Constants.APP_BUILD_MODE_DEBUG = true;
            ToastUtil.show("已经进入debug模式");
            mHits = null;
        }
    }
}
