/*
 * Shows a bottom-anchored dialog with three tabs over one rubbing record: a pager of its pages, a
 * text introduction with the original text, and two sideways lists of demonstration videos.
 * setDialogData copies the record into fields, and initDialog renders one tab at a time from those
 * fields, building each adapter only the first time its tab is opened. The host activity is shared
 * state when it is a RubbingDetailsActivity or a SpringRubbingActivity. show reads the host's
 * current pager position, picking a page moves the host's pager and closes the dialog, and the
 * collect button hands the request to the host. setCollectData feeds the collected flag back in.
 */
package com.ixnorel.pocketrubbing.views;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.activity.LoginActivity;
import com.ixnorel.pocketrubbing.activity.RubbingDetailsActivity;
import com.ixnorel.pocketrubbing.activity.SpringRubbingActivity;
import com.ixnorel.pocketrubbing.adapter.MovieAdapter;
import com.ixnorel.pocketrubbing.adapter.RubbingAdapter;
import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.base.BaseDialog;
import com.ixnorel.pocketrubbing.bean.MovieData;
import com.ixnorel.pocketrubbing.bean.RubbingDetailsBean;
import com.ixnorel.pocketrubbing.utils.ImageViewUtils;
import com.ixnorel.pocketrubbing.utils.LogUtils;
import com.ixnorel.pocketrubbing.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class RubbingDialog extends BaseDialog {

    /**
     * Header values captured by setDialogData and written into the page-0 header each time that
     * tab is rendered; the writer line joins dynasty and writer with a dot, e.g. dynasty X and
     * writer Y give "X.Y".
     */
    private String writer;
    private String dynasty;
    private String title;
    private String picImg;


    @BindView(R.id.frag_list)
    TextView fragList;
    @BindView(R.id.frag_introduction)
    TextView fragIntroduction;
    @BindView(R.id.frag_translation)
    TextView fragTranslation;
    @BindView(R.id.rubbing_img)
    ImageView rubbingImg;
    @BindView(R.id.rubbing_title)
    TextView rubbingTitle;
    @BindView(R.id.rubbing_writer)
    TextView rubbingWriter;
    @BindView(R.id.rubbing_collect)
    TextView rubbingCollect;
    @BindView(R.id.rubbing_vp_recycle)
    VpRecycleView rubbingVpRecycle;
    @BindView(R.id.rubbing_list)
    RelativeLayout rubbingList;
    @BindView(R.id.rubbing_text)
    TextView rubbingText;
    @BindView(R.id.rubbing_text_2)
    TextView rubbingText2;
    @BindView(R.id.rubbing_scroll_view)
    NestedScrollView rubbingScrollView;
    @BindView(R.id.rubbing_movie_layout)
    LinearLayout rubbingMovieLayout;
    @BindView(R.id.rubbing_movie_recycle)
    RecyclerView rubbingMovieRecycle;
    @BindView(R.id.rubbing_movie_recycle_2)
    RecyclerView rubbingMovieRecycle2;
    @BindView(R.id.rubbing_title_text)
    TextView rubbingTitleText;
    @BindView(R.id.rubbing_title_text_2)
    TextView rubbingTitleText2;


    /**
     * The host must be a BaseActivity; behaviour tied to RubbingDetailsActivity or
     * SpringRubbingActivity applies only when it is one of those, and any other host gets an empty
     * page list.
     */
    public RubbingDialog(@NonNull BaseActivity context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_rubbing;
    }

    @Override
    protected void initViews() {
        // Binding must come first: every view field below stays null until this call fills them
        // from the dialog's window.
        ButterKnife.bind(this);
        setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        // Both known host types replace the heading text and hide the third tab, so from these
        // hosts the video tab has no visible entry.
        if (mContext instanceof RubbingDetailsActivity) {
            rubbingTitleText.setText("碑帖简介");
            fragTranslation.setVisibility(View.GONE);
        }
        if (mContext instanceof SpringRubbingActivity) {
            rubbingTitleText.setText("春联简介");
            fragTranslation.setVisibility(View.GONE);
        }
        // The two video lists scroll sideways; their adapters are attached later, when tab 2 is
        // first opened.
        rubbingMovieRecycle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rubbingMovieRecycle2.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // This sets shownPage to 0, so a later initDialog(0) returns early until another tab has
        // been opened.
        initDialog(0);
    }

    /**
     * Index of the tab currently rendered (0, 1 or 2); -1 means nothing has been rendered yet,
     * which lets the first initDialog(0) from initViews go through.
     */
    private int shownPage = -1;

    /**
     * May be called before the views are bound, hence the null check; the flag is kept either way
     * and reapplied at the end of initDialog. This is the only place iscollected changes, so the
     * collect click relies on the host calling it back.
     */
    public void setCollectData(boolean iscollected) {
        this.iscollected = iscollected;
        if (rubbingCollect != null)
            rubbingCollect.setSelected(iscollected);
    }

    public void setDialogData(RubbingDetailsBean.DataBean dataBean) {
        introduction = dataBean.getRubbing_list().getIntroduce();
        translation = dataBean.getRubbing_list().getOriginal();
        title = dataBean.getRubbing_list().getRu_title();
        writer = dataBean.getRubbing_list().getName();
        dynasty = dataBean.getRubbing_list().getTitle();
        picImg = dataBean.getRubbing_list().getPic();

        // A fresh list on each call. Details hosts get the pages in reverse, e.g. A,B,C becomes
        // C,B,A; spring hosts keep the server order; any other host leaves the list empty, so page
        // 0 shows only the header.
        rubbingBeanList = new ArrayList<>();
        if (dataBean.getRubbing_list().getPData() != null) {
            if (mContext instanceof RubbingDetailsActivity) {
                for (int i = dataBean.getRubbing_list().getPData().size() - 1; i > -1; i--) {
                    rubbingBeanList.add(dataBean.getRubbing_list().getPData().get(i));
                }

            } else if (mContext instanceof SpringRubbingActivity) {
                for (int i = 0; i < dataBean.getRubbing_list().getPData().size(); i++) {
                    rubbingBeanList.add(dataBean.getRubbing_list().getPData().get(i));
                }
            }
        }

        /** 示范电影*/
        demonstrationMovieList = new ArrayList<>();
        // Each teacher entry becomes a MovieData built from the same seven values in the same
        // order; the recommendation list below follows the identical mapping.
        for (int i = 0; i < dataBean.getTeacher_info().size(); i++) {
            demonstrationMovieList.add(new MovieData(dataBean.getTeacher_info().get(i).getTeacher_id()
                    , dataBean.getTeacher_info().get(i).getRubbing_id()
                    , dataBean.getTeacher_info().get(i).getId()
                    , dataBean.getTeacher_info().get(i).getName()
                    , dataBean.getTeacher_info().get(i).getAvatar()
                    , dataBean.getTeacher_info().get(i).getTitle()
                    , dataBean.getTeacher_info().get(i).getPic()));// 临摹封面
        }

        /** 他人推荐*/
        recommendMovieList = new ArrayList<>();
        for (int i = 0; i < dataBean.getAther_teacher_info().size(); i++) {
            recommendMovieList.add(new MovieData(dataBean.getAther_teacher_info().get(i).getTeacher_id()
                    , dataBean.getAther_teacher_info().get(i).getRubbing_id()
                    , dataBean.getAther_teacher_info().get(i).getId()
                    , dataBean.getAther_teacher_info().get(i).getName()
                    , dataBean.getAther_teacher_info().get(i).getAvatar()
                    , dataBean.getAther_teacher_info().get(i).getTitle()
                    , dataBean.getAther_teacher_info().get(i).getPic()));// 临摹封面
        }
    }

    /**
     * Tab state kept across openings: the adapters are built once and reused, and currentPosition
     * holds the page last reported by the pager or read from the host in show.
     */
    private String introduction;
    private String translation;
    private RubbingAdapter rubbingAdapter;
    private List<RubbingDetailsBean.DataBean.RubbingListBean.PDataBean> rubbingBeanList;
    private List<MovieData> demonstrationMovieList;
    private MovieAdapter movieAdapter;
    private List<MovieData> recommendMovieList;
    private MovieAdapter movieAdapter2;
    private boolean iscollected;
    int currentPosition;

    /**
     * Switches the dialog to tab page. A repeat request for the tab already shown returns at once,
     * so re-clicking a tab does not reset it; each branch shows exactly one of the three content
     * containers and highlights the matching tab.
     */
    private void initDialog(int page) {
        /** 重复点击*/
        if (shownPage == page) {
            return;
        }
        shownPage = page;
        // 初始化状态
        if (page == 0) {
            /** 临帖*/
            setTextStatues(fragList);
            rubbingList.setVisibility(View.VISIBLE);
            rubbingScrollView.setVisibility(View.GONE);
            rubbingMovieLayout.setVisibility(View.GONE);
            rubbingTitle.setText(title);
            rubbingWriter.setText(dynasty + "." + writer);
            ImageViewUtils.displayImage(mContext, picImg, rubbingImg);
            // With no pages the tab keeps its header but gets no adapter, and the collected state
            // at the bottom is not reapplied on this path.
            if (rubbingBeanList == null || rubbingBeanList.size() == 0) {
                return;
            }
            // Built once; later visits reuse this adapter. The flag passed to setLayoutManager is
            // true only when there is exactly one page at creation time.
            if (rubbingAdapter == null) {
                if (rubbingBeanList.size() == 1) {
                    rubbingVpRecycle.setLayoutManager(true);
                } else {
                    rubbingVpRecycle.setLayoutManager(false);
                }
                rubbingAdapter = new RubbingAdapter(rubbingBeanList, rubbingVpRecycle, mContext);
                rubbingVpRecycle.setAdapter(rubbingAdapter);
                // Runs on every page change. currentPosition always follows the pager, but the
                // rest runs only for a page different from the last one acted on (selectPosition),
                // so a repeated report of the same page does nothing.
                rubbingVpRecycle.setOnPagerChangeListener(position -> {
                    currentPosition = position;
                    if (selectPosition == position) {
                        return;
                    }
                    selectPosition = position;
                    // Moves the host's own pager to the chosen page before the dialog closes,
                    // keeping the two in step.
                    if (mContext instanceof RubbingDetailsActivity) {
                        ((RubbingDetailsActivity) mContext).intensifyImageRecycle.setOnPagerPosition(position);
                    }
                    if (mContext instanceof SpringRubbingActivity) {
                        ((SpringRubbingActivity) mContext).imageViewPager.setCurrentItem(position);
                    }
                    // Refreshes the items from the chosen one onward, the chosen item and the one
                    // before it; e.g. position 3 refreshes from 3 onward, then 3, then 2, while
                    // position 0 clamps the previous index to 0 rather than -1.
                    rubbingAdapter.notifyItemRangeChanged(position, rubbingBeanList.size());
                    rubbingAdapter.notifyItemChanged(position);
                    rubbingAdapter.notifyItemChanged(position - 1 < 0 ? 0 : position - 1);
                    // Picking a page ends the dialog.
                    dismiss();
                });
                // Starts the new pager at the page that show read from the host.
                rubbingVpRecycle.setOnPagerPosition(currentPosition);
            }
        } else if (page == 1) {
            /** 碑帖简介*/
            setTextStatues(fragIntroduction);
            rubbingList.setVisibility(View.GONE);
            rubbingScrollView.setVisibility(View.VISIBLE);
            rubbingMovieLayout.setVisibility(View.GONE);
            rubbingText.setText(introduction);
            rubbingText2.setText(translation);
            // translation holds the record's original text; when it is empty its heading is
            // hidden, while the text view itself is still set.
            if (translation.isEmpty()) {
                rubbingTitleText2.setVisibility(View.GONE);
            } else {
                rubbingTitleText2.setVisibility(View.VISIBLE);
            }
        } else if (page == 2) {
            /** 临摹示范*/
            setTextStatues(fragTranslation);
            rubbingList.setVisibility(View.GONE);
            rubbingScrollView.setVisibility(View.GONE);
            rubbingMovieLayout.setVisibility(View.VISIBLE);

            // Each video list adapter is created on the first visit to tab 2 and then reused.
            if (movieAdapter == null) {
                // 示范电影
                movieAdapter = new MovieAdapter(demonstrationMovieList, false);
                rubbingMovieRecycle.setAdapter(movieAdapter);
                // 设置点击事件
                movieAdapter.setOnItemClickListener((view, type, resultData, position) -> {
                    // The click forwards the chosen item's rubbing and teacher ids to the details
                    // host. Only a RubbingDetailsActivity can take this call; for any other host
                    // the cast throws, the exception is caught and logged, and the click has no
                    // other effect.
                    try {
                        ((RubbingDetailsActivity) mContext).getMovieData(demonstrationMovieList.get(position).getRubbingid()
                                , demonstrationMovieList.get(position).getTeacherId(), "1", -1, -1);
                    } catch (Exception e) {
                        LogUtils.e("应该是碑帖模式，后台上传ru_dynasty值为12导致认为是春联模式，会出现强转错误，需要后台修改模式（ru_dynasty 不为12）");
                    }
                });
            }

            if (movieAdapter2 == null) {
                // 他人电影
                movieAdapter2 = new MovieAdapter(recommendMovieList, false);
                rubbingMovieRecycle2.setAdapter(movieAdapter2);
                // 设置点击事件
                movieAdapter2.setOnItemClickListener((view, type, resultData, position) -> {
                    // Same forwarding as the list above, using the recommendation list.
                    try {
                        ((RubbingDetailsActivity) mContext).getMovieData(recommendMovieList.get(position).getRubbingid()
                                , recommendMovieList.get(position).getTeacherId(), "1", -1, -1);
                    } catch (Exception e) {
                        LogUtils.e("应该是碑帖模式，后台上传ru_dynasty值为12导致认为是春联模式，会出现强转错误，需要后台修改模式（ru_dynasty 不为12）");
                    }
                });
            }
        }
        // 收藏
        rubbingCollect.setSelected(iscollected);
    }

    /**
     * Page last acted on by the pager listener; show resets it to -1 so the first page pick of
     * each opening is always handled.
     */
    private int selectPosition = -1;

    /**
     * Clears all three tabs before marking fragText, so exactly one tab looks selected after each
     * call.
     */
    private void setTextStatues(TextView fragText) {
        fragList.setSelected(false);
        fragList.setBackgroundResource(R.color.transparent);
        fragIntroduction.setSelected(false);
        fragIntroduction.setBackgroundResource(R.color.transparent);
        fragTranslation.setSelected(false);
        fragTranslation.setBackgroundResource(R.color.transparent);
        fragText.setSelected(true);
        fragText.setBackgroundResource(R.drawable.tab_layout_bg);
    }


    @OnClick({R.id.frag_list
            , R.id.frag_introduction
            , R.id.frag_translation
            , R.id.rubbing_collect})
    public void onViewClicked(View view) {
        // Tab clicks map to pages 0, 1 and 2. The collect click sends a logged-out user to login
        // and stops; otherwise it asks the host to collect or uncollect based on the last flag
        // passed to setCollectData, and leaves that flag for the host to update.
        switch (view.getId()) {
            case R.id.frag_list:
                initDialog(0);
                break;
            case R.id.frag_introduction:
                initDialog(1);
                break;
            case R.id.frag_translation:
                initDialog(2);
                break;
            case R.id.rubbing_collect:// 判断是否是登录成功的
                if (!UserUtil.isLogined()) {// 如果没登陆.直接跳转到登陆界面
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                if (mContext instanceof RubbingDetailsActivity) {
                    if (!iscollected) {
                        ((RubbingDetailsActivity) mContext).collect();
                    } else {
                        ((RubbingDetailsActivity) mContext).cancelCollect();
                    }
                }
                if (mContext instanceof SpringRubbingActivity) {
                    if (!iscollected) {
                        ((SpringRubbingActivity) mContext).collect();
                    } else {
                        ((SpringRubbingActivity) mContext).cancelCollect();
                    }
                }
                break;
        }
    }
    @Override
    protected void setDialogWidth() {
        super.setDialogWidth();
        Display display = mContext.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // The dialog spans the full screen width, and its height is a share of the screen height
        // chosen by physical size. E.g. on a 1920 px tall screen, 5.0 inches gives 1920 × 0.75 =
        // 1440, 4.6 inches gives 1574 (1574.4 cut to int), and 4.2 inches gives 1785 (1785.6 cut).
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.width = outMetrics.widthPixels;
        LogUtils.e("getScreenPhysicalSize() " + getScreenInches());
        if (getScreenInches() >= 4.8) {
            wmlp.height = (int) (outMetrics.heightPixels * 0.75);
        } else if (getScreenInches() <= 4.4) {
            wmlp.height = (int) (outMetrics.heightPixels * 0.93);

        } else {
            wmlp.height = (int) (outMetrics.heightPixels * 0.82);
        }
        getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;// 添加动画
        // Applies the computed width and height to the window.
        getWindow().setAttributes(wmlp);
    }

    @Override
    public void show() {
        // Runs the base show first, then syncs the pager to the host's current page so the list
        // opens on the page the host is displaying.
        super.show();
        if (mContext instanceof RubbingDetailsActivity) {
            currentPosition = ((RubbingDetailsActivity) mContext).intensifyImageRecycle.getOnPagerPosition();
            fragTranslation.setVisibility(View.GONE);
        }
        if (mContext instanceof SpringRubbingActivity) {
            currentPosition = ((SpringRubbingActivity) mContext).imageViewPager.getCurrentItem();
            fragTranslation.setVisibility(View.GONE);
        }
        rubbingVpRecycle.setOnPagerPosition(currentPosition);
        // The host may have moved since the last pick, so each opening takes a new pick.
        selectPosition = -1;

        // Refreshes the same range of items a page pick does, around the host's page; skipped
        // until tab 0 has built its adapter.
        if (rubbingAdapter != null) {
            rubbingAdapter.notifyItemRangeChanged(currentPosition, rubbingBeanList.size());
            rubbingAdapter.notifyItemChanged(currentPosition);
            rubbingAdapter.notifyItemChanged(currentPosition - 1 < 0 ? 0 : currentPosition - 1);
        }
        // Either outcome hides the third tab.
        if(demonstrationMovieList!=null){
            if(demonstrationMovieList.size()>0){
                fragTranslation.setVisibility(View.GONE);
            }else {
                fragTranslation.setVisibility(View.GONE);
            }
        }
    }
}
