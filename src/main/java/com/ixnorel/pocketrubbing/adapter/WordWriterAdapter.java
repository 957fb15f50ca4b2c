/*
 * Lists AutherListBean entries as name labels and reflects each entry's selected flag in the
 * label's selected state and background.
 */
package com.ixnorel.pocketrubbing.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixnorel.pocketrubbing.MyApplication;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.base.AbstractAdapter;
import com.ixnorel.pocketrubbing.base.BaseHolder;
import com.ixnorel.pocketrubbing.bean.SingleWordListBean;

import java.util.List;

public class WordWriterAdapter extends AbstractAdapter<SingleWordListBean.AutherListBean> {

    public WordWriterAdapter(List<SingleWordListBean.AutherListBean> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<SingleWordListBean.AutherListBean> getHolder(View v, int viewType) {
        return new WordWriter(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_word_writer_layout;
    }

    private class WordWriter extends BaseHolder<SingleWordListBean.AutherListBean> {

        private TextView writerName;

        public WordWriter(View itemView) {
            super(itemView);
            // Only the name view is looked up, since it carries the text, the selected state and
            // the background.
            writerName = itemView.findViewById(R.id.item_writer_name);
        }

        @Override
        public void setData(SingleWordListBean.AutherListBean data, int position) {
            writerName.setText(data.getName());
            // The item's flag, not the view, holds the selection, so a change shows only after
            // that row is rebound.
            writerName.setSelected(data.isSelected());
            // Both branches set a background because holders are reused: without the else branch,
            // a row recycled from a selected entry would keep the blue background.
            if (data.isSelected()) {
                writerName.setBackgroundResource(R.drawable.blue_bg);
            } else {
                writerName.setBackgroundColor(ContextCompat.getColor(MyApplication.getContext(), R.color.transparent));
            }

        }
    }
}
