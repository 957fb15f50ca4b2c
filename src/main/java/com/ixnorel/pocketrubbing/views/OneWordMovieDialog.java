/*
 * Shows a dialog anchored to the bottom of the screen that describes one character: its simplified
 * form and pinyin, its traditional and variant forms, an explanation and a picture. Below these
 * sit two horizontal lists, one of videos for the character and one of recommended teacher videos.
 * initViews binds the views and gives both lists their layout managers, so setData can only run
 * once the views exist. setData fills every view from a WordInfoBean.DataBean and wires clicks
 * that either open MovieActivity or ask the hosting RubbingDetailsActivity to load another video.
 * setDialogWidth makes the window as wide as the screen and picks its height from the screen size
 * in inches.
 */
package com.ixnorel.pocketrubbing.views;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.activity.MovieActivity;
import com.ixnorel.pocketrubbing.activity.RubbingDetailsActivity;
import com.ixnorel.pocketrubbing.adapter.MovieAdapter;
import com.ixnorel.pocketrubbing.adapter.MovieImgAdapter;
import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.base.BaseDialog;
import com.ixnorel.pocketrubbing.bean.MovieData;
import com.ixnorel.pocketrubbing.bean.MovieImgData;
import com.ixnorel.pocketrubbing.bean.WordInfoBean;
import com.ixnorel.pocketrubbing.utils.ImageViewUtils;
import com.ixnorel.pocketrubbing.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class OneWordMovieDialog extends BaseDialog {
    @BindView(R.id.dialog_one_word_img)
    ImageView dialogOneWordImg;
    @BindView(R.id.dialog_one_word_py)
    TextView dialogOneWordPy;
    @BindView(R.id.dialog_one_word_kt)
    TextView dialogOneWordKt;
    @BindView(R.id.dialog_one_word_jt)
    TextView dialogOneWordJt;
    @BindView(R.id.dialog_one_word_explain)
    TextView dialogOneWordExplain;
    @BindView(R.id.dialog_title_1)
    TextView dialogTitle1;
    @BindView(R.id.dialog_one_word_movie_recycle)
    RecyclerView dialogOneWordMovieRecycle;
    @BindView(R.id.dialog_one_word_movie_recycle_2)
    RecyclerView dialogOneWordMovieRecycle2;

    /**
     * movieList and movieImgAdapter are rebuilt on every setData call. recommendMovieList and
     * movieAdapter persist across calls, because movieAdapter is created only once.
     */
    private List<MovieImgData> movieList;
    private MovieImgAdapter movieImgAdapter;
    private List<MovieData> recommendMovieList;
    private MovieAdapter movieAdapter;

    @Override
    protected void initViews() {
        // Binding must run first so the RecyclerView fields used below are not null.
        ButterKnife.bind(this);

        /**
         * 设置显示在屏幕底部
         */
        setGravity(Gravity.BOTTOM);
        /**
         * 设置点击周围边框，使对话框消失，默认true可消失
         */
        setCanceledOnTouchOutside(true);

        // Both lists scroll sideways; their adapters are attached later, in setData.
        dialogOneWordMovieRecycle.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        dialogOneWordMovieRecycle2.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_one_word_movie;
    }

    public OneWordMovieDialog(@NonNull BaseActivity context) {
        super(context);
    }


    public void setData(WordInfoBean.DataBean dataBean, String rubbingTitle, int pid, int teacherId) {
        dialogOneWordPy.setText(dataBean.getSimplified() + "   " + dataBean.getPinyin());
        dialogOneWordKt.setText(String.format(mContext.getResources().getString(R.string.traditional), dataBean.getTraditional_word()));
        // The variant line is hidden when the variant is null, the literal text "null" or empty,
        // so the dialog never shows an empty variant label.
        if (dataBean.getVariant_word() != null && !"null".equals(dataBean.getVariant_word()) && !"".equals(dataBean.getVariant_word())) {
            dialogOneWordJt.setVisibility(View.VISIBLE);
            dialogOneWordJt.setText(String.format(mContext.getResources().getString(R.string.variant), dataBean.getVariant_word()));
        } else {
            dialogOneWordJt.setVisibility(View.GONE);
        }
        dialogOneWordExplain.setText(String.format(mContext.getResources().getString(R.string.word_explain), dataBean.getExplain_word()));
        ImageViewUtils.displayFilletImage(mContext, dataBean.getPic(), dialogOneWordImg, -1, 5);


        // Copies each word video's id, cover picture and video address into a MovieImgData. If the
        // list is empty, the video row and its title are hidden.
        movieList = new ArrayList<>();
        for (int i = 0; i < dataBean.getWord_video().size(); i++) {
            movieList.add(new MovieImgData(dataBean.getWord_video().get(i).getId(), dataBean.getWord_video().get(i).getPic(), dataBean.getWord_video().get(i).getVideo()));
        }
        if (movieList.size() > 0) {
            movieImgAdapter = new MovieImgAdapter(movieList);
            dialogOneWordMovieRecycle.setAdapter(movieImgAdapter);
            dialogOneWordMovieRecycle.setVisibility(View.VISIBLE);
            dialogTitle1.setVisibility(View.VISIBLE);
        } else {
            dialogOneWordMovieRecycle.setVisibility(View.GONE);
            dialogTitle1.setVisibility(View.GONE);
        }

        // Scrolls the video row to the bean's location index; this runs even when the row is
        // hidden.
        RecyclerView.LayoutManager linearManager = dialogOneWordMovieRecycle.getLayoutManager();
        linearManager.scrollToPosition(dataBean.getLocation());
        // The check covers the first call with no videos, when no adapter exists yet.
        if (null != movieImgAdapter) {
            movieImgAdapter.setOnItemClickListener((view, viewType, data, position) -> {
                // Clicks on items without a video address do nothing. The extras carry the host's
                // rubbingId, the teacher and item ids, pid, type "2", the video address and a
                // title formatted from rubbingTitle. mContext must be a RubbingDetailsActivity or
                // the cast fails.
                if (movieList.get(position).getVideo() != null && !"".equals(movieList.get(position).getVideo())) {
                    mContext.startActivity(new Intent(mContext, MovieActivity.class)
                            .putExtra("in_id", ((RubbingDetailsActivity) mContext).rubbingId)
                            .putExtra("in_int", teacherId)
                            .putExtra("in_int2", movieList.get(position).getId())
                            .putExtra("in_int3", pid)
                            .putExtra("in_type", "2")
                            .putExtra("in_string", movieList.get(position).getVideo())
                            .putExtra("in_string2", String.format(mContext.getResources().getString(R.string.word_movie), rubbingTitle))
                    );

                    // The dialog closes 2000 ms after the activity is started, through the
                    // activity's handler, rather than at once.
                    mContext.mHandler.postDelayed(() -> dismiss(), 2000);
                }
            });
        }
        // The recommendation list is built only on the first setData call; later calls keep the
        // first teacher list and its click listener.
        if (null == movieAdapter) {
            recommendMovieList = new ArrayList<>();
            for (int i = 0; i < dataBean.getTeacher_info().size(); i++) {
                recommendMovieList.add(new MovieData(
                        dataBean.getTeacher_info().get(i).getTeacher_id(),
                        dataBean.getTeacher_info().get(i).getRubbing_id(),
                        dataBean.getTeacher_info().get(i).getId(),
                        dataBean.getTeacher_info().get(i).getName(),
                        dataBean.getTeacher_info().get(i).getAvatar(),
                        dataBean.getTeacher_info().get(i).getTitle(),
                        dataBean.getTeacher_info().get(i).getPic()));
            }

            movieAdapter = new MovieAdapter(recommendMovieList, false);
            dialogOneWordMovieRecycle2.setAdapter(movieAdapter);
            // A click asks RubbingDetailsActivity to load that recommendation's rubbing and
            // teacher, passing type "1" and -1 for the last two arguments.
            movieAdapter.setOnItemClickListener((view, viewType, data, position) -> {
                ((RubbingDetailsActivity) mContext).getMovieData(recommendMovieList.get(position).getRubbingid(), recommendMovieList.get(position).getTeacherId(), "1", -1, -1);
            });
        }
    }

    @Override
    protected void setDialogWidth() {
        // The base sizing runs first, and the attributes set below then override its width and
        // height.
        super.setDialogWidth();
        //设置高度和宽度
        Display display = mContext.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        WindowManager.LayoutParams attributesParams = getWindow().getAttributes();
        //宽度
        attributesParams.width = outMetrics.widthPixels;
        //高度
        LogUtils.e("getScreenPhysicalSize() " + getScreenInches());
        // Height is a share of the screen height chosen by physical size: 4.8 inches or more gives
        // 63%, 4.4 or less gives 83%, and anything between gives 73%. For example, a 5.0-inch
        // screen 2000 pixels high gets a dialog 1260 pixels high.
        if (getScreenInches() >= 4.8) {
            //大屏幕
            attributesParams.height = (int) (outMetrics.heightPixels * 0.63);
        } else if (getScreenInches() <= 4.4) {
            //小屏幕
            attributesParams.height = (int) (outMetrics.heightPixels * 0.83);
        } else {
            attributesParams.height = (int) (outMetrics.heightPixels * 0.73);
        }
        // The animation style is set before setAttributes, so it is applied together with the new
        // size.
        getWindow().getAttributes().windowAnimations = (R.style.PauseDialogAnimation);//添加动画
        getWindow().setAttributes(attributesParams);
    }

}
