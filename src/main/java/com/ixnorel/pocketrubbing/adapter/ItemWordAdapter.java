/*
 * Shows a list of strings as images: a string longer than three characters is loaded as a picture,
 * a shorter one is drawn as text into a bitmap, and an empty one leaves a blank slot.
 */
package com.ixnorel.pocketrubbing.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnorel.pocketrubbing.MyApplication;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.base.AbstractAdapter;
import com.ixnorel.pocketrubbing.base.BaseHolder;
import com.ixnorel.pocketrubbing.utils.AppCommonUtils;
import com.ixnorel.pocketrubbing.utils.ImageViewUtils;

import java.util.List;

public class ItemWordAdapter extends AbstractAdapter<String> {

    public ItemWordAdapter(List<String> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<String> getHolder(View v, int viewType) {
        return new ItemWordViewHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_word_item_layout;
    }

    private class ItemWordViewHolder extends BaseHolder<String> {

        private TextView textView;
        private ImageView imageView;

        public ItemWordViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_img);
        }

        @Override
        public void setData(String data, int position) {
            // An empty string hides the image but keeps its space, so the row keeps its size; data
            // must be non-null, since the length check below would throw on null.
            if ("".equals(data)) {
                imageView.setVisibility(View.INVISIBLE);
            } else if (data.length() > 3) {
                // The tag records the last string loaded into this view, so rebinding the same
                // string skips a reload; a load also starts only while the view has no drawing
                // cache.
                if (!data.equals(imageView.getTag(R.id.item_img))) {
                    if (imageView.getDrawingCache() == null) {
                        ImageViewUtils.displayImage(MyApplication.getContext(), data, imageView);
                        imageView.setTag(R.id.item_img, data);
                    }
                }
                imageView.setVisibility(View.VISIBLE);
            } else {
                // Strings of one to three characters become a text bitmap, and clearing the tag
                // makes a later long string load again even if it matches one loaded earlier.
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageBitmap(AppCommonUtils.textToBitmap(MyApplication.getContext(), data));
                imageView.setTag(R.id.item_img, null);
            }
        }
    }
}
