/*
 * Shows PDataBean pictures as images scaled to the full height of the detail activity's
 * intensifyImageRecycle list. The constructor fetches the registered RubbingDetailsActivity. Each
 * holder sizes its image and frame once ImageViewUtils delivers the bitmap, and the last item also
 * scrolls the list. onViewRecycled clears a holder's pending load before the holder is reused.
 */
package com.ixnorel.pocketrubbing.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.activity.RubbingDetailsActivity;
import com.ixnorel.pocketrubbing.base.AbstractAdapter;
import com.ixnorel.pocketrubbing.base.BaseHolder;
import com.ixnorel.pocketrubbing.bean.RubbingDetailsBean;
import com.ixnorel.pocketrubbing.utils.ActivityManagerUtil;
import com.ixnorel.pocketrubbing.utils.ImageViewUtils;
import com.ixnorel.pocketrubbing.utils.ScreenUtil;

import java.util.List;

public class ZoomRubbingAdapter extends AbstractAdapter<RubbingDetailsBean.DataBean.RubbingListBean.PDataBean> {

    private ZoomRubbingViewHolder viewHolder;
    private RubbingDetailsActivity activity;

    public ZoomRubbingAdapter(List<RubbingDetailsBean.DataBean.RubbingListBean.PDataBean> infos, boolean isNeedSetOnItemClick) {
        super(infos, isNeedSetOnItemClick);
        // Must run while a RubbingDetailsActivity is registered with ActivityManagerUtil; that
        // activity is the Glide context and supplies the list height.
        activity = (RubbingDetailsActivity) ActivityManagerUtil.getInstance().getActivity(RubbingDetailsActivity.class);
    }

    @Override
    public BaseHolder<RubbingDetailsBean.DataBean.RubbingListBean.PDataBean> getHolder(View v, int viewType) {
        // The viewHolder field keeps only the latest holder, and holders always get false for the
        // click flag, whatever the adapter itself received.
        viewHolder = new ZoomRubbingViewHolder(v, infos, this, false);
        return viewHolder;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_zoom_rubbing;
    }

    @Override
    public void onViewRecycled(@NonNull BaseHolder<RubbingDetailsBean.DataBean.RubbingListBean.PDataBean> holder) {
        // Clearing before the base recycle stops a load for the old item from landing in the
        // reused view.
        viewHolder = (ZoomRubbingViewHolder) holder;
        if (viewHolder != null) {
            Glide.with(activity).clear(viewHolder.zoomImg);
        }
        super.onViewRecycled(holder);
    }

    class ZoomRubbingViewHolder extends BaseHolder<RubbingDetailsBean.DataBean.RubbingListBean.PDataBean> {

        public ImageView zoomImg;
        private FrameLayout layout;
        private ProgressBar progressBar;

        public ZoomRubbingViewHolder(View itemView, List<RubbingDetailsBean.DataBean.RubbingListBean.PDataBean> mInfos, AbstractAdapter<RubbingDetailsBean.DataBean.RubbingListBean.PDataBean> mAdapter, boolean isNeedSetOnItemClick) {
            super(itemView, mInfos, mAdapter, isNeedSetOnItemClick);
            zoomImg = itemView.findViewById(R.id.item_zoom_img);
            layout = itemView.findViewById(R.id.item_zoom_layout);
            progressBar = itemView.findViewById(R.id.item_progress);
        }

        @Override
        public void setData(RubbingDetailsBean.DataBean.RubbingListBean.PDataBean data, int position) {
            // The tag is the picture last requested for this view. A different one means the view
            // is being reused for a new picture, so the old load is cleared and the spinner shows
            // until the bitmap arrives.
            if (zoomImg.getTag() != null && !zoomImg.getTag().equals(data.getPic())) {
                Glide.with(activity).clear(zoomImg);
                zoomImg.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                zoomImg.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
            }

            ImageViewUtils.displayCustomImage(activity, data.getPic(), bitmap -> {
                double origImgWidth = bitmap.getWidth();
                double origImgHeight = bitmap.getHeight();
                // 计算缩放大小
                int recyclerViewHeight = activity.intensifyImageRecycle.getHeight();
                // With list height 1000 and a 2000x1000 bitmap, the proportion is 1.0 and the
                // scaled width is 2000; a list not yet laid out has height 0, which makes every
                // scaled width 0.
                double proportion = recyclerViewHeight / origImgHeight;

                // 缩放后的宽度
                int newWidth = (int) (origImgWidth * proportion) < ScreenUtil.getWidth(activity) ? ScreenUtil.getWidth(activity) : (int) (origImgWidth * proportion);
                // 缩放后的高度
                int newHeight = activity.intensifyImageRecycle.getHeight();
                // 设置图片布局属性
                FrameLayout.LayoutParams viewGroupLp = (FrameLayout.LayoutParams) zoomImg.getLayoutParams();
                viewGroupLp.width = (int) (origImgWidth * proportion);
                viewGroupLp.height = newHeight;
                zoomImg.setLayoutParams(viewGroupLp);

                // 设置图片布局宽度（只有一张图片是采用象形方法，其他的正常比例）
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) layout.getLayoutParams();
                // A lone item narrower than the screen gets a screen-wide frame: height 1000, a
                // 500x2000 bitmap and screen width 1080 give a 250-wide image in a 1080-wide
                // frame.
                lp.width = mInfos.size() > 1 ? (int) (origImgWidth * proportion) : newWidth;
                lp.height = newHeight;
                layout.setLayoutParams(lp);

                // 当图片为最后一张的时候进行滑动
                if (position == mInfos.size() - 1) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) activity.intensifyImageRecycle.getLayoutManager();
                    // Both branches yield minus the gap between screen width and scaled width.
                    // Screen width 1080 and scaled width 2000 give -920, so the last item starts
                    // 920 pixels before the list start and ends 1080 pixels past it.
                    int offsetX = ScreenUtil.getWidth(activity) > (int) (origImgWidth * proportion) ? ((int) (origImgWidth * proportion) - ScreenUtil.getWidth(activity)) : ScreenUtil.getWidth(activity) - (int) (origImgWidth * proportion);
                    layoutManager.scrollToPositionWithOffset(position, offsetX);
                }
                // The image and spinner are reset here because the tag check above may have hidden
                // the image.
                zoomImg.setImageBitmap(bitmap);
                zoomImg.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
            });
            // 设置tag防止复用，图片异常
            zoomImg.setTag(data.getPic());
        }
    }
}
