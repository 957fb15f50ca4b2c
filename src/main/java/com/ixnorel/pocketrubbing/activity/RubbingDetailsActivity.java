/*
 * Shows one rubbing as a horizontally scrolled, zoomable list of pages, under a title bar with
 * menu, collect and share buttons. initViews reads the intent extras and creates both presenters,
 * and initListeners then uses the rubbing presenter at once to request details, so it relies on
 * initViews having run first. Presenter results arrive in updateUI: the details result fills the
 * page list, the adapter and the collect state, and a later word result opens the word dialog
 * using that same list and bean. getOneWordDataByXY asks for the word at a point on the current
 * page, and getMovieData starts the movie screen and then closes the menu dialog.
 */
package com.ixnorel.pocketrubbing.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixnorel.pocketrubbing.MyApplication;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.adapter.ZoomRubbingAdapter;
import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.bean.RubbingDetailsBean;
import com.ixnorel.pocketrubbing.bean.WordInfoBean;
import com.ixnorel.pocketrubbing.constant.Constants;
import com.ixnorel.pocketrubbing.presenter.BasePresenter;
import com.ixnorel.pocketrubbing.presenterimpl.CollectPresentImpl;
import com.ixnorel.pocketrubbing.presenterimpl.RubbingPresenterImpl;
import com.ixnorel.pocketrubbing.utils.NetUtil;
import com.ixnorel.pocketrubbing.utils.PermissionsUtils;
import com.ixnorel.pocketrubbing.utils.ToastUtil;
import com.ixnorel.pocketrubbing.utils.UserUtil;
import com.ixnorel.pocketrubbing.views.MyRecycleView;
import com.ixnorel.pocketrubbing.views.OneWordMovieDialog;
import com.ixnorel.pocketrubbing.views.RubbingDialog;
import com.ixnorel.pocketrubbing.views.ScrollLinearLayoutManager;
import com.ixnorel.pocketrubbing.views.ShareDialog;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/*拓片详情*/
public class RubbingDetailsActivity extends BaseActivity implements BasePresenter {

	private RubbingPresenterImpl rubbingPresenterImpl;

	/**
	 * Taken from the in_id extra, and 0 when that extra is missing; it is sent with the details,
	 * word and collect requests.
	 */
	public int rubbingId;
	@BindView(R.id.intensify_image_recycle)
	public MyRecycleView intensifyImageRecycle;
	@BindView(R.id.title_collect_img)
	ImageView titleCollectImg;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	private RubbingDetailsBean rubbingDetailsBean;
	private ShareDialog shareDialog;
	private RubbingDialog rubbingDialog;
	private ZoomRubbingAdapter adapter;
	/**
	 * Pages in the reverse of the server's order; the recycler's pager position indexes this list
	 * to find the page on screen.
	 */
	private List<RubbingDetailsBean.DataBean.RubbingListBean.PDataBean> pDataBeanList;
	private CollectPresentImpl collectPresentImpl;
	private float minScale;
	private String rubbingTitle;
	private OneWordMovieDialog wordMovieDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_rubbing_details;
	}

	@Override
	protected void initViews() {
		super.initViews();
		ButterKnife.bind(this);
		rubbingTitle = getIntent().getStringExtra("in_string");
		rubbingId = getIntent().getIntExtra("in_id", 0);
		// The presenters have to exist before initListeners runs, because it calls the details
		// request immediately.
		rubbingPresenterImpl = new RubbingPresenterImpl(this, this);
		collectPresentImpl = new CollectPresentImpl(this, this);
	}

	@Override
	protected void initListeners() {
		tvTitle.setText(rubbingTitle);
		// Without a network no details request is made and only a toast is shown.
		if (NetUtil.isNetworkAvailable()) {
			rubbingPresenterImpl.getRubbingDetails(rubbingId);
		} else {
			ToastUtil.show(getString(R.string.net_error_text));
		}
		rubbingDialog = new RubbingDialog(this);
		shareDialog = new ShareDialog(this);
		wordMovieDialog = new OneWordMovieDialog(this);
		// The layout itself is not reversed; the page order is flipped in updateUI instead.
		intensifyImageRecycle.setLayoutManager(new ScrollLinearLayoutManager(this, LinearLayout.HORIZONTAL, false));//设置水平滑动
		intensifyImageRecycle.setActivity(this);//设置Activity
	}

	@Override
	protected void refreshData() {

	}

	@Override
	protected void loadData() {
		// Glide requests pause while the list is moving and resume once it settles to idle, so
		// images load only between scrolls.
		intensifyImageRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					Glide.with(MyApplication.getContext()).resumeRequests();
				} else {
					Glide.with(MyApplication.getContext()).pauseRequests();
				}
			}
		});
	}

	@OnClick({R.id.title_menu, R.id.title_collect_img, R.id.title_share_img})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.title_menu://拓片遮罩层
				rubbingDialog.show();
				break;
			case R.id.title_collect_img://收藏

				// A user who is not logged in is sent to the login screen, and the collect state
				// is left unchanged.
				if (!UserUtil.isLogined()) {
					startActivity(new Intent(this, LoginActivity.class));
					return;
				}
				// The icon's selected flag holds the current collect state, so a click toggles it:
				// selected leads to removal, unselected to adding.
				if (titleCollectImg.isSelected()) {
					cancelCollect();
				} else {
					collect();
				}
				break;
			case R.id.title_share_img://分享
				// Sharing waits for the write permission; if it is refused, nothing happens.
				permissionsUtils.checkPermissions(RubbingDetailsActivity.this, Constants.WRITE_PERMISSION, new PermissionsUtils.IPermissionsResult() {
					@Override
					public void passPermissions() {
						shareDialog.show();
						shareDialog.setShareimg("http://images.example/lALPDgQ9rK79QlvNBTbNAu4_750_1334.png");
					}

					@Override
					public void refusePermissions() {

					}
				});
				break;
		}
	}

	/**
	 * 收藏
	 */
	public void collect() {
		// The icon, the menu dialog and the toast change only when the presenter invokes this
		// callback.
		collectPresentImpl.addCollect(rubbingId, jsonObject -> {
			titleCollectImg.setSelected(true);
			rubbingDialog.setCollectData(true);
			ToastUtil.show("收藏成功");
		});
	}

	/**
	 * 取消收藏
	 */
	public void cancelCollect() {
		// The remove call takes the id as text, so 42 is sent as "42".
		collectPresentImpl.removeCollect(rubbingId+"", jsonObject -> {
			titleCollectImg.setSelected(false);
			rubbingDialog.setCollectData(false);
			ToastUtil.show("取消收藏成功");
		});
	}

	@Override
	@SuppressLint("CheckResult")
	public void updateUI(Object dataObject, int tag) {
		if (100001 == tag) {//拓片详情
			rubbingDetailsBean = (RubbingDetailsBean) dataObject;
			// Collect shows as on only when is_bookrack is 1 and a user is logged in; a guest
			// always sees it off.
			titleCollectImg.setSelected(rubbingDetailsBean.getIs_bookrack() == 1 && UserUtil.isLogined());
			rubbingDialog.setDialogData(rubbingDetailsBean.getData());
			rubbingDialog.setCollectData(rubbingDetailsBean.getIs_bookrack() == 1 && UserUtil.isLogined());
			pDataBeanList = new ArrayList<>();
			// Copies the pages last to first, so server pages [A, B, C] become [C, B, A].
			for (int i = (rubbingDetailsBean.getData().getRubbing_list().getPData().size() - 1); i > -1; i--) {
				pDataBeanList.add(rubbingDetailsBean.getData().getRubbing_list().getPData().get(i));
			}
			adapter = new ZoomRubbingAdapter(pDataBeanList, false);
			intensifyImageRecycle.setAdapter(adapter);
			intensifyImageRecycle.setDefaultMaxScaleFactor(rubbingDetailsBean.getData().getRubbing_list().getClarity());
			// initWHData receives the server-ordered page list rather than the reversed copy,
			// along with is_position turned into a boolean.
			intensifyImageRecycle.initWHData(rubbingDetailsBean.getData().getRubbing_list().getWide(),
				rubbingDetailsBean.getData().getRubbing_list().getHigh(),
				rubbingDetailsBean.getData().getRubbing_list().getPData(), rubbingDetailsBean.getData().getIs_position() == 1);
			// Starts on the last index, which holds the server's first page: with [C, B, A],
			// position 2 shows A. An empty list skips this step, so position -1 is never set.
			if (pDataBeanList.size() != 0) {
				intensifyImageRecycle.setOnPagerPosition(pDataBeanList.size() - 1);
			}

		}
		// The word result relies on the details result having already set pDataBeanList and
		// rubbingDetailsBean, and pairs the word data with the id of the page at the current pager
		// position.
		if (100005 == tag) {
			WordInfoBean wordInfoBean = (WordInfoBean) dataObject;
			wordMovieDialog.show(); //查局部字
			wordMovieDialog.setData(wordInfoBean.getData(), rubbingTitle, pDataBeanList.get(intensifyImageRecycle.getOnPagerPosition()).getId(), rubbingDetailsBean.getData().getTeacher_id());
		}
	}

	/*根据坐标点查局部字*/
	public void getOneWordDataByXY(double x, double y) {
		// Coordinates are cut to int, so 12.9 becomes 12 and -0.5 becomes 0; the page id comes
		// from the current pager position in the reversed list.
		rubbingPresenterImpl.getWordsInfo(rubbingId, pDataBeanList.get(intensifyImageRecycle.getOnPagerPosition()).getId(), (int) x, (int) y);
	}

	/**
	 * The rubbingId parameter hides the field, so the caller's id, not this screen's, goes into
	 * in_id.
	 */
	public void getMovieData(int rubbingId, int teacherId, String type, int pageId, int wordsId) {
		startActivity(new Intent(this, MovieActivity.class)
			.putExtra("in_id", rubbingId)
			.putExtra("in_int", teacherId)
			.putExtra("in_int2", wordsId)
			.putExtra("in_int3", pageId)
			.putExtra("in_type", type)
		);
		// The menu dialog is closed two seconds after the movie screen is started, by a runnable
		// posted to mHandler.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				rubbingDialog.dismiss();
			}
		}, 2000);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is also passed on to UMShareAPI.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		// Each dialog is dismissed before its reference is dropped, and the null checks cover
		// dialogs that were never created.
		super.onDestroy();
		rubbingPresenterImpl = null;
		collectPresentImpl = null;
		if (shareDialog != null) {
			shareDialog.dismiss();
			shareDialog = null;
		}
		if (rubbingDialog != null) {
			rubbingDialog.dismiss();
			rubbingDialog = null;
		}
		if (wordMovieDialog != null) {
			wordMovieDialog.dismiss();
			wordMovieDialog = null;
		}
	}


	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// When state is saved, the share dialog's progress dialog is closed; the checks skip this
		// if there is no share dialog or no progress dialog.
		if (shareDialog != null && shareDialog.progressDialog != null)
			shareDialog.progressDialog.dismiss();
	}


	@Override
	public void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

}
