/*
 * Adds image loading to the view-per-page pager. The base class attaches the prepared PhotoView
 * for a page, and this class then loads the picture of the page entry with the same index into it.
 * pDataList must hold at least as many entries as the view list, or get(position) throws.
 */
package com.ixnorel.pocketrubbing.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ixnorel.pocketrubbing.bean.RubbingDetailsBean;
import com.ixnorel.pocketrubbing.utils.ImageViewUtils;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 春联碑帖的分页：第 i 页为 imageViewList 的第 i 个 PhotoView，显示 pDataList 第 i 项的图片
 */
public class ImagePageAdapter extends ViewPagerAdapter {

    private List<RubbingDetailsBean.DataBean.RubbingListBean.PDataBean> pDataList;

    public ImagePageAdapter(List<RubbingDetailsBean.DataBean.RubbingListBean.PDataBean> pDataList, List<PhotoView> imageViewList) {
        super(imageViewList);
        this.pDataList = pDataList;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The super call adds the view to the container first; the picture is loaded again each
        // time the pager instantiates this page.
        PhotoView photoView = (PhotoView) super.instantiateItem(container, position);
        ImageViewUtils.displayImage(container.getContext(), pDataList.get(position).getPic(), photoView);
        return photoView;
    }
}
