/*
 * Plays a demonstration video in a player sized from ScreenUtil.getWidth, with a horizontal row of
 * single-character thumbnails whose videos can be played and a two-column grid of other teachers'
 * demonstrations that reloads the page when tapped. initViews reads the intent extras and creates
 * the presenter. initListeners sizes the player, shows a loading layout, plays any URL passed in,
 * sends the data request and builds both lists. loadData attaches listeners to the app bar and to
 * the adapters that initListeners created, so it must run after it. The presenter answers through
 * updateUI with tag 100006, which fills the author header and both lists and shows the success
 * layout.
 */
package com.ixnorel.pocketrubbing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.google.android.material.appbar.AppBarLayout;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.adapter.MovieAdapter;
import com.ixnorel.pocketrubbing.adapter.MovieImgAdapter;
import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.bean.MovieData;
import com.ixnorel.pocketrubbing.bean.MovieImgData;
import com.ixnorel.pocketrubbing.bean.RecommendMovieBean;
import com.ixnorel.pocketrubbing.interfaces.AppBarStateChangeListener;
import com.ixnorel.pocketrubbing.presenter.BasePresenter;
import com.ixnorel.pocketrubbing.presenterimpl.RubbingPresenterImpl;
import com.ixnorel.pocketrubbing.utils.AnimaUtils;
import com.ixnorel.pocketrubbing.utils.BitmapUtils;
import com.ixnorel.pocketrubbing.utils.ImageViewUtils;
import com.ixnorel.pocketrubbing.utils.ScreenUtil;
import com.ixnorel.pocketrubbing.views.MyJzvdStd;
import com.ixnorel.pocketrubbing.views.SpaceItemDecoration;
import com.ixnorel.pocketrubbing.views.statuesLayout.StatusLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * description：观摩页面
 */

public class MovieActivity extends BaseActivity implements BasePresenter {

    @BindView(R.id.movie_player)
    MyJzvdStd moviePlayer;
    @BindView(R.id.movie_author_img)
    ImageView movieAuthorImg;
    @BindView(R.id.movie_author_name)
    TextView movieAuthorName;
    @BindView(R.id.movie_author_other)
    TextView movieAuthorOther;
    @BindView(R.id.movie_author_other_recycle)
    RecyclerView movieAuthorOtherRecycle;
    @BindView(R.id.movie_other)
    TextView movieOther;
    @BindView(R.id.movie_other_recycle)
    RecyclerView movieOtherRecycle;
    @BindView(R.id.movie_appbar)
    AppBarLayout movieAppbar;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    /**
     * Created in initViews; getData calls it directly, so initViews must run before initListeners.
     */
    private RubbingPresenterImpl rubbingPresenterImpl;

    private AnimaUtils animaUtils;

    private MovieImgAdapter movieImgAdapter;
    private List<MovieImgData> movieImgList;
    private MovieAdapter movieAdapter;
    private List<MovieData> recommendMovieList;

    private String movieUrl;
    private String movieTitle;

    /**
     * Request parameters from the intent; each int is -1 when its extra is absent, and the same -1
     * is passed for page and word ids on grid taps.
     */
    private int rubbingId;
    private int teacherId;
    private int wordsId;
    private int pageId;
    private String type;

    /**
     * Frame taken from the current video and shown as the player thumbnail; replaced on every
     * setMoviePlayerData call.
     */
    private Bitmap movieBitmap;

    /**
     * Stays true until the first tag-100006 response; with an intent URL this keeps updateUI from
     * replacing the video that initListeners already started.
     */
    private boolean isFirstRequest = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_movie;
    }

    @Override
    protected void initListeners() {
        animaUtils = new AnimaUtils();

        // The cast requires the player's parent to be a LinearLayout, otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) moviePlayer.getLayoutParams();
        params.height = ScreenUtil.getWidth(this);
        moviePlayer.setLayoutParams(params);

        // The loading layout covers the coordinator until updateUI calls showSuccessLayout.
        statusLayoutManager = new StatusLayoutManager.Builder(coordinatorLayout).build();
        statusLayoutManager.showLoadingLayout();

        // Only an intent that carried a URL starts playback here; otherwise the first word video
        // arrives through updateUI.
        if (movieUrl != null) {
            setMoviePlayerData(movieUrl, movieTitle);
        }

        getData(rubbingId, teacherId, type, pageId, wordsId);

        movieAuthorOtherRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        movieImgList = new ArrayList<>();
        movieImgAdapter = new MovieImgAdapter(movieImgList);
        movieAuthorOtherRecycle.setAdapter(movieImgAdapter);

        movieOtherRecycle.setLayoutManager(new GridLayoutManager(this, 2));
        recommendMovieList = new ArrayList<>();
        movieAdapter = new MovieAdapter(recommendMovieList, true);
        movieOtherRecycle.setAdapter(movieAdapter);
        movieOtherRecycle.addItemDecoration(new SpaceItemDecoration(10, 2));
    }

    private void getData(int rubbingId, int teacherId, String type, int pageId, int wordsId) {
        rubbingPresenterImpl.getMovieData(rubbingId, teacherId, type, pageId, wordsId);
    }

    /**
     * Stops every player and clears saved progress before setting up the new URL, so each switch
     * starts a fresh video; then shows a frame taken from the URL as the thumbnail and starts
     * playback.
     */
    private void setMoviePlayerData(String url, String title) {
        Jzvd.releaseAllVideos();
        Jzvd.clearSavedProgress(this, null);
        moviePlayer.setUp(url, title, Jzvd.SCREEN_NORMAL);
        movieBitmap = BitmapUtils.getMovieBitmap(1000L, url);
        ImageViewUtils.displayImage(this, movieBitmap, moviePlayer.thumbImageView, 0);
        moviePlayer.setActivity(this);
        moviePlayer.startVideo();
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void loadData() {
        // EXPANDED hides the recommendation header and COLLAPSED shows it. In between it is shown
        // with an open animation once scrolled at least 75% of the total range, e.g. with a range
        // of 400 an offset of -300 or beyond shows it and -299 hides it.
        movieAppbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                if (state == State.EXPANDED) {
                    movieOther.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    movieOther.setVisibility(View.VISIBLE);
                } else {
                    if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() * 0.75) {
                        movieOther.setVisibility(View.VISIBLE);
                        animaUtils.animOpen(movieOther, MovieActivity.this);
                    } else {
                        movieOther.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Entries with a null or empty video are ignored; a valid one plays under the current
        // movie title.
        movieImgAdapter.setOnItemClickListener((view, viewType, data, position) -> {
            if (movieImgList.get(position).getVideo() != null && !"".equals(movieImgList.get(position).getVideo())) {
                setMoviePlayerData(movieImgList.get(position).getVideo(), movieTitle);
            }
        });

        // Re-requests the page for the tapped teacher's rubbing and teacher ids with type "1";
        // since isFirstRequest is false by then, the response plays its first word video.
        movieAdapter.setOnItemClickListener((view, viewType, data, position) -> getData(recommendMovieList.get(position).getRubbingid(), recommendMovieList.get(position).getTeacherId(), "1", -1, -1));
    }

    @Override
    protected void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        rubbingPresenterImpl = new RubbingPresenterImpl(this, this);
        movieUrl = getIntent().getStringExtra("in_string");
        movieTitle = getIntent().getStringExtra("in_string2");
        rubbingId = getIntent().getIntExtra("in_id", -1);
        teacherId = getIntent().getIntExtra("in_int", -1);
        wordsId = getIntent().getIntExtra("in_int2", -1);
        pageId = getIntent().getIntExtra("in_int3", -1);
        type = getIntent().getStringExtra("in_type");
    }

    /**
     * Only the URL and title are refreshed from the new intent; the id fields keep their earlier
     * values and no request is sent here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        movieUrl = getIntent().getStringExtra("in_string");
        movieTitle = getIntent().getStringExtra("in_string2");
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, the activity is not closed.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback with the activity; onResume resumes it.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    public void updateUI(Object dataObject, int tag) {
        // Responses with any other tag are ignored, and the loading layout stays.
        if (100006 == tag) {
            RecommendMovieBean recommendMovieBean = (RecommendMovieBean) dataObject;
            ImageViewUtils.displayRoundedImage(this, recommendMovieBean.getData().getAvatar(), movieAuthorImg, -1);
            movieAuthorName.setText(recommendMovieBean.getData().getName() + "示范");
            // Example: opened with a URL, the first response keeps that video; a later response
            // from a grid tap plays word_info[0], or stops all players when word_info is empty.
            if (movieUrl == null || !isFirstRequest) {
                if (recommendMovieBean.getData().getWord_info().size() > 0) {
                    setMoviePlayerData(recommendMovieBean.getData().getWord_info().get(0).getVideo(), recommendMovieBean.getData().getRubbing_name() + "单字视频");
                } else {
                    Jzvd.releaseAllVideos();
                    Jzvd.clearSavedProgress(this, null);
                }
            }
            isFirstRequest = false;
            // The adapter is notified after clearing and again after refilling.
            movieImgList.clear();
            movieImgAdapter.notifyDataSetChanged();
            for (int i = 0; i < recommendMovieBean.getData().getWord_info().size(); i++) {
                movieImgList.add(new MovieImgData(recommendMovieBean.getData().getWord_info().get(i).getId(), recommendMovieBean.getData().getWord_info().get(i).getPic(), recommendMovieBean.getData().getWord_info().get(i).getVideo()));
            }
            movieImgAdapter.notifyDataSetChanged();
            // Scrolls the thumbnail row to the index given by the response's location.
            movieAuthorOtherRecycle.getLayoutManager().scrollToPosition(recommendMovieBean.getData().getLocation());
            recommendMovieList.clear();
            movieAdapter.notifyDataSetChanged();
            for (int i = 0; i < recommendMovieBean.getData().getTeacher_info().size(); i++) {
                recommendMovieList.add(new MovieData(
                        recommendMovieBean.getData().getTeacher_info().get(i).getTeacher_id(),
                        recommendMovieBean.getData().getTeacher_info().get(i).getRubbing_id(),
                        recommendMovieBean.getData().getTeacher_info().get(i).getId(),
                        recommendMovieBean.getData().getTeacher_info().get(i).getName(),
                        recommendMovieBean.getData().getTeacher_info().get(i).getAvatar(),
                        recommendMovieBean.getData().getTeacher_info().get(i).getTitle(),
                        recommendMovieBean.getData().getTeacher_info().get(i).getPic()));
            }
            movieAdapter.notifyDataSetChanged();
            // Hides the loading layout shown in initListeners.
            statusLayoutManager.showSuccessLayout();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (movieBitmap != null) {
            movieBitmap = null;
        }
        animaUtils = null;
        // Stops and releases all players and clears saved progress when the page closes.
        Jzvd.releaseAllVideos();
        Jzvd.clearSavedProgress(this, null);
        moviePlayer = null;
    }
}
