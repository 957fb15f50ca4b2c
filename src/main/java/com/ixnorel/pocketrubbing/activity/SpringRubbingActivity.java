/*
 * Shows a rubbing's pages as swipeable, zoomable images and lets the user collect it, share it or
 * open its details dialog. initViews reads the title and id from the launching Intent and creates
 * both presenters, and initListeners needs those values to request the details. The rubbing
 * presenter returns the details through updateUI with tag 100001. updateUI builds one PhotoView
 * per page and sets the collect state on both the title icon and the details dialog. The collect
 * and cancel callbacks keep that icon and dialog in step afterwards.
 */
package com.ixnorel.pocketrubbing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.adapter.ImagePageAdapter;
import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.bean.RubbingDetailsBean;
import com.ixnorel.pocketrubbing.constant.Constants;
import com.ixnorel.pocketrubbing.presenter.BasePresenter;
import com.ixnorel.pocketrubbing.presenterimpl.CollectPresentImpl;
import com.ixnorel.pocketrubbing.presenterimpl.RubbingPresenterImpl;
import com.ixnorel.pocketrubbing.utils.NetUtil;
import com.ixnorel.pocketrubbing.utils.PermissionsUtils;
import com.ixnorel.pocketrubbing.utils.ToastUtil;
import com.ixnorel.pocketrubbing.utils.UserUtil;
import com.ixnorel.pocketrubbing.views.RubbingDialog;
import com.ixnorel.pocketrubbing.views.ShareDialog;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 碑贴图片查看
 * 碑贴图片可以滑动查看
 */
public class SpringRubbingActivity extends BaseActivity implements BasePresenter {


    /**
     * Empty until updateUI sets its adapter, so no pages show if the detail request never returns.
     */
    @BindView(R.id.image_view_pager)
    public ViewPager imageViewPager;//ViewPager分页展示

    /**
     * Filled in updateUI in the same order as pDataBeanList, so entry i pairs with page data i.
     */
    private List<PhotoView> imageViewList;//PhotoView类型的集合

    private List<String> imgList;//String类型图片list

    /**
     * Read from the "in_id" extra and 0 when that extra is absent; used for the detail request and
     * both collect calls.
     */
    private int rubbingId;//碑贴ID

    private String rubbingTitle;//碑贴标题

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.title_collect_img)
    ImageView titleCollectImg;//收藏

    private RubbingPresenterImpl rubbingPresenterImpl;//P层(获取数据)

    private CollectPresentImpl collectPresentImpl;

    private List<RubbingDetailsBean.DataBean.RubbingListBean.PDataBean> pDataBeanList;//实体类List

    private ShareDialog shareDialog;//分享弹出窗

    private RubbingDialog rubbingDialog;//碑贴详情弹出框

    private int selectedGood;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_imageviews;
    }

    @Override
    protected void initListeners() {
        tvTitle.setText(rubbingTitle);
        // Without network no request is sent, so the pager stays empty, though both dialogs are
        // still created below.
        if (NetUtil.isNetworkAvailable()) {
            rubbingPresenterImpl.getRubbingDetails(rubbingId);//请求获取碑贴详情
        } else {
            ToastUtil.show(getString(R.string.net_error_text));//吐司提示网络错误
        }

        // Both dialogs are created once here and reused by the click handler, the collect
        // callbacks and updateUI, then dismissed in onDestroy.
        rubbingDialog = new RubbingDialog(this);
        shareDialog = new ShareDialog(this);
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void loadData() {

        imageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 收藏
     */
    public void collect() {
        // The callback marks the icon selected and mirrors the same state into the details dialog
        // so both views agree.
        collectPresentImpl.addCollect(rubbingId, resultJsonObject -> {
            titleCollectImg.setSelected(true);
            rubbingDialog.setCollectData(true);
            ToastUtil.show("收藏成功");
        });
    }

    /**
     * 取消收藏
     */
    public void cancelCollect() {
        // removeCollect takes the id as a String, so an id of 42 is sent as "42".
        collectPresentImpl.removeCollect("" + rubbingId, resultJsonObject -> {
            titleCollectImg.setSelected(false);
            rubbingDialog.setCollectData(false);
            ToastUtil.show("取消收藏成功");
        });
    }


    @OnClick({R.id.title_collect_img, R.id.title_share_img, R.id.title_menu})
    public void onViewClicked(View view) {
        // The selected state of the collect icon is what decides whether a tap collects or
        // cancels.
        switch (view.getId()) {
            case R.id.title_collect_img://收藏
                // Only collecting requires login; sharing and the menu work without it.
                if (!UserUtil.isLogined()) {//如果没有登录
                    startActivity(new Intent(this, LoginActivity.class));//转到登录页面
                    return;
                }
                if (titleCollectImg.isSelected()) {//取消收藏
                    cancelCollect();
                } else {//收藏
                    collect();
                }
                break;
            case R.id.title_share_img://分享
                // The share dialog opens only after the write permission is granted, and a refusal
                // leaves the screen unchanged.
                permissionsUtils.checkPermissions(this, Constants.WRITE_PERMISSION, new PermissionsUtils.IPermissionsResult() {
                    @Override
                    public void passPermissions() {
                        shareDialog.show();
                        shareDialog.setShareimg("http://share.example/lALPDgQ9rK79QlvNBTbNAu4_750_1334.png");
                    }

                    @Override
                    public void refusePermissions() {

                    }
                });

                break;
            case R.id.title_menu://菜单
                rubbingDialog.show();
                break;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // Both extras are read before initListeners uses them for the title and the request.
        rubbingTitle = getIntent().getStringExtra("in_string");
        rubbingId = getIntent().getIntExtra("in_id", 0);
        // The activity is passed as the BasePresenter, so presenter results come back through
        // updateUI.
        rubbingPresenterImpl = new RubbingPresenterImpl(this, this);
        collectPresentImpl = new CollectPresentImpl(this, this);
    }


    @Override
    public void updateUI(Object dataObject, int tag) {

        // Results with any other tag are ignored.
        if (100001 == tag) {
            RubbingDetailsBean rubbingDetailsBean = (RubbingDetailsBean) dataObject;//获取碑贴详情

            // The rubbing counts as collected only when is_bookrack is 1 and a user is logged in.
            // For example, is_bookrack 1 while logged out leaves the icon unselected.
            titleCollectImg.setSelected(rubbingDetailsBean.getIs_bookrack() == 1 && UserUtil.isLogined());
            rubbingDialog.setCollectData(rubbingDetailsBean.getIs_bookrack() == 1 && UserUtil.isLogined());
            rubbingDialog.setDialogData(rubbingDetailsBean.getData());

            pDataBeanList = new ArrayList<>();
            imageViewList = new ArrayList<>();
            // Each PData entry yields one page, and every PhotoView gets the list's clarity as its
            // maximum zoom.
            for (int i = 0; i < rubbingDetailsBean.getData().getRubbing_list().getPData().size(); i++) {
                pDataBeanList.add(rubbingDetailsBean.getData().getRubbing_list().getPData().get(i));
                PhotoView imageView = new PhotoView(this);//PhotoView实例化
                imageView.setMaximumScale(rubbingDetailsBean.getData().getRubbing_list().getClarity());
                imageViewList.add(imageView);
            }

            // Both lists are rebuilt on each call, so a repeated detail result replaces the pages
            // rather than appending to them.
            imageViewPager.setAdapter(new ImagePageAdapter(pDataBeanList, imageViewList));
            //设置初始显示
            if (pDataBeanList.size() > 0) {
                imageViewPager.setCurrentItem(0);
                // Keeps one page on each side of the current one loaded.
                imageViewPager.setOffscreenPageLimit(1);
            }

        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so share flows started from the share dialog
        // receive their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rubbingPresenterImpl = null;
        collectPresentImpl = null;

        if (shareDialog != null) {
            shareDialog.dismiss();//隐藏
            shareDialog = null;
        }

        if (rubbingDialog != null) {
            rubbingDialog.dismiss();
            rubbingDialog = null;
        }
    }

    @Override
    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Dismisses the share dialog's progress dialog whenever state is saved, for example when
        // the activity goes to the background.
        if (shareDialog != null && shareDialog.progressDialog != null) {
            shareDialog.progressDialog.dismiss();
        }
    }

}
