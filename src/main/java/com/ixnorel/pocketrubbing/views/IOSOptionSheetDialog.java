/*
 * Shows a bottom sheet with an optional title, a list of string options and a cancel button. The
 * caller passes the options and a click listener together. Picking an option reports its position
 * and text and then closes the sheet. Cancel just closes it.
 */
package com.ixnorel.pocketrubbing.views;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.base.AbstractAdapter;
import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.base.BaseDialog;
import com.ixnorel.pocketrubbing.base.BaseHolder;

import java.util.List;

public class IOSOptionSheetDialog extends BaseDialog {

    @BindView(R.id.dialog_option_title)
    TextView dialogOptionTitle;
    @BindView(R.id.dialog_option_recycle)
    RecyclerView dialogOptionRecycle;
    @BindView(R.id.dialog_option_cancel)
    TextView dialogOptionCancel;

    public IOSOptionSheetDialog(@NonNull BaseActivity context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_ios_option_sheet;
    }

    @Override
    protected void initViews() {
        // Gravity.BOTTOM anchors the sheet to the bottom edge, unlike the centered confirm dialog.
        setGravity(Gravity.BOTTOM);
        ButterKnife.bind(this, this);
        // Cancel only dismisses and notifies no listener, so callers cannot tell a cancel apart
        // from any other close.
        dialogOptionCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void setDialogOptionTitle(String title) {
        // This null check makes a call made before binding a silent no-op instead of a crash.
        if (dialogOptionTitle != null) {
            dialogOptionTitle.setText(title);
        }
    }

    private IOSOptionSheetAdapter adapter;

    /**
     * Each call builds a new layout manager and adapter, replacing any earlier list. If the
     * RecyclerView is not bound yet, nothing happens and the options are never shown.
     */
    public void setDialogOptionRecycle(List<String> list, DialogOptionClickListener listener) {
        if (dialogOptionRecycle != null) {
            dialogOptionRecycle.setLayoutManager(new LinearLayoutManager(mContext));
            adapter = new IOSOptionSheetAdapter(list);
            dialogOptionRecycle.setAdapter(adapter);
            adapter.setOnItemClickListener(new AbstractAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int viewType, List data, int position) {
                    if (listener != null) {
                        // The adapter's data list is indexed by the clicked position and cast to
                        // String. For example, tapping the second row reports position 1 with that
                        // row's text, and then the sheet dismisses.
                        listener.onItemClicked(position, (String) data.get(position));
                    }
                    dismiss();
                }
            });
        }
    }


    private class IOSOptionSheetAdapter extends AbstractAdapter<String> {

        public IOSOptionSheetAdapter(List<String> infos) {
            super(infos);
        }

        @Override
        public BaseHolder<String> getHolder(View v, int viewType) {
            return new IOSOptionSheetViewHolder(v);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_dialog_ios_option_sheet_layout;
        }
    }

    private class IOSOptionSheetViewHolder extends BaseHolder<String> {

        TextView itemTextView;

        public IOSOptionSheetViewHolder(View itemView) {
            super(itemView);
            itemTextView = itemView.findViewById(R.id.item_dialog_option);
        }

        @Override
        public void setData(String data, int position) {
            itemTextView.setText(data);
            // Only an item whose text equals this exact literal is drawn in red. Every other item
            // keeps the color from its layout.
            if ("女".equals(data))
            {
                itemTextView.setTextColor(Color.parseColor("#e64a4a"));
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The adapter reference is dropped on every close, so options must be set again through
        // setDialogOptionRecycle before the next display.
        adapter = null;
    }

    public interface DialogOptionClickListener {
        void onItemClicked(int position, String content);
    }
}
