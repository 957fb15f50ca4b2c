/*
 * Shows MovieImgData entries as picture tiles, marking those that have a video with a play icon
 * and loading each picture through ImageViewUtils.
 */
package com.ixnorel.pocketrubbing.adapter;

import android.view.View;
import android.widget.ImageView;

import com.ixnorel.pocketrubbing.MyApplication;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.base.AbstractAdapter;
import com.ixnorel.pocketrubbing.base.BaseHolder;
import com.ixnorel.pocketrubbing.bean.MovieImgData;
import com.ixnorel.pocketrubbing.utils.ImageViewUtils;

import java.util.List;

public class MovieImgAdapter extends AbstractAdapter<MovieImgData> {

    public MovieImgAdapter(List<MovieImgData> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<MovieImgData> getHolder(View v, int viewType) {
        return new MovieImgViewHodler(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_movie_img;
    }

    class MovieImgViewHodler extends BaseHolder<MovieImgData> {

        private ImageView pic;
        private ImageView playImg;

        public MovieImgViewHodler(View itemView) {
            super(itemView);

            pic = itemView.findViewById(R.id.item_pic);
            playImg = itemView.findViewById(R.id.item_play_img);
        }

        @Override
        public void setData(MovieImgData data, int position) {
            // The play icon shows only for a non-null, non-empty video value; GONE rather than
            // INVISIBLE frees its space, and both states are set because holders are reused.
            if (data.getVideo()!=null && !"".equals(data.getVideo())){
                playImg.setVisibility(View.VISIBLE);
            } else {
                playImg.setVisibility(View.GONE);
            }

            // The picture is requested on every bind with no tag check, so rebinding the same item
            // requests it again.
            ImageViewUtils.displayFilletImage(MyApplication.getContext(), data.getPic(), pic, -1, 5);
        }
    }
}
