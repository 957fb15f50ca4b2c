package com.ixnorel.pocketrubbing.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ixnorel.pocketrubbing.bean.RubbingDetailsBean;
import com.ixnorel.pocketrubbing.utils.ImageViewUtils;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 春联碑帖的分页：第 i 页为 imageViewList 的第 i 个 PhotoView，显示 pDataList 第 i 项的图片
 */
public class ImagePageAdapter extends PagerAdapter {

    private List<RubbingDetailsBean.DataBean.RubbingListBean.PDataBean> pDataList;
    private List<PhotoView> imageViewList;

    public ImagePageAdapter(List<RubbingDetailsBean.DataBean.RubbingListBean.PDataBean> pDataList, List<PhotoView> imageViewList) {
        this.pDataList = pDataList;
        this.imageViewList = imageViewList;
    }

    @Override
    public int getCount() {
        return imageViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = imageViewList.get(position);
        ImageViewUtils.displayImage(container.getContext(), pDataList.get(position).getPic(), photoView);
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
