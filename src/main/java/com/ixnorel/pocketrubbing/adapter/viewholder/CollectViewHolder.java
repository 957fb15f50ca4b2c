/*
 * Binds one favorites grid cell: it shows the check mark and mask only in edit mode and loads the
 * collected rubbing picture.
 */
package com.ixnorel.pocketrubbing.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.ixnorel.pocketrubbing.MyApplication;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.base.BaseHolder;
import com.ixnorel.pocketrubbing.bean.CollectData;
import com.ixnorel.pocketrubbing.utils.ImageViewUtils;

public class CollectViewHolder extends BaseHolder<CollectData> {

    private ImageView itemImg;
    private View maskView;
    private ImageView selectImg;

    public CollectViewHolder(View itemView) {
        super(itemView);

        itemImg = itemView.findViewById(R.id.item_collect_img);
        maskView = itemView.findViewById(R.id.item_collect_mask);
        selectImg = itemView.findViewById(R.id.item_collect_checked);
    }

    @Override
    public void setData(final CollectData data, int position) {
        // Outside edit mode both overlays are hidden, so a recycled cell doesn't keep an earlier
        // edit state. In edit mode the check mark's selected state follows data.isSelected().
        if(data.isEditMode()){
            selectImg.setVisibility(View.VISIBLE);
            selectImg.setSelected(data.isSelected());
            maskView.setVisibility(View.VISIBLE);
        }else{
            selectImg.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
        }
        // The picture is requested only when the image view has no drawing cache bitmap.
        if(itemImg.getDrawingCache()==null)
        ImageViewUtils.displayImage(MyApplication.getContext(),data.getRubbingPic(),itemImg);

    }

}
