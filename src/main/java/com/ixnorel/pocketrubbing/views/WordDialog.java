/*
 * Bottom dialog for browsing word images and filtering them by author. setListData fills an author
 * list from a SingleWordListBean, headed by an entry labelled 全部 that shows every word, and fills
 * a three-column word grid. Tapping an author rebuilds the grid from the full copy kept in
 * allWordList. Tapping a word passes its fields to the hosting GetWordActivity and closes the
 * dialog. Both adapters share the dialog's list objects, so every change is made in place and
 * followed by notifyDataSetChanged.
 */
package com.ixnorel.pocketrubbing.views;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.activity.GetWordActivity;
import com.ixnorel.pocketrubbing.adapter.WordListAdapter;
import com.ixnorel.pocketrubbing.adapter.WordWriterAdapter;
import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.base.BaseDialog;
import com.ixnorel.pocketrubbing.bean.SingleWordListBean;

import java.util.ArrayList;
import java.util.List;

public class WordDialog extends BaseDialog {
    @BindView(R.id.word_writer_list)
    RecyclerView wordWriterList;
    @BindView(R.id.word_list)
    RecyclerView wordList;
    @BindView(R.id.word_layout)
    LinearLayout wordLayout;

    /**
     * Author entries for the side list; index 0 is the 全部 entry added by setListData.
     */
    private List<SingleWordListBean.AutherListBean> wordWriterBeanList;
    private List<SingleWordListBean.DataBean> selectedWordList;
    /**
     * Unfiltered copy of every word from the last setListData call; filtering never changes it.
     */
    private List<SingleWordListBean.DataBean> allWordList;
    private WordWriterAdapter wordWriterAdapter;
    private WordListAdapter wordListAdapter;

    public WordDialog(@NonNull BaseActivity context) {
        super(context);
        show();
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_word;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);

        //作者列表
        wordWriterList.setLayoutManager(new LinearLayoutManager(mContext));
        wordWriterBeanList = new ArrayList<>();
        wordWriterAdapter = new WordWriterAdapter(wordWriterBeanList);
        wordWriterList.setAdapter(wordWriterAdapter);
        // Marks only the tapped author as selected, then refilters the grid by that author's name.
        wordWriterAdapter.setOnItemClickListener((view, viewType, list, position) -> {
            for (int i = 0; i < list.size(); i++) {
                if (i == position) {
                    wordWriterBeanList.get(i).setSelected(true);
                } else {
                    wordWriterBeanList.get(i).setSelected(false);
                }
            }
            updateSelectedWordList(wordWriterBeanList.get(position).getName());
            wordWriterAdapter.notifyDataSetChanged();
        });


        //选中的碑帖文字列表
        wordList.setLayoutManager(new GridLayoutManager(mContext, 3));
        selectedWordList = new ArrayList<>();
        wordListAdapter = new WordListAdapter(selectedWordList);
        wordList.setAdapter(wordListAdapter);
        wordListAdapter.setOnItemClickListener((view, viewType, data, position) -> {
            // The dialog must be hosted by GetWordActivity; with any other BaseActivity this cast
            // throws ClassCastException.
            SingleWordListBean.DataBean dataBean = selectedWordList.get(position);
            ((GetWordActivity) mContext).changedImgWordData(dataBean.getId(), dataBean.getWord_name(), dataBean.getPic(), dataBean.getWhitePic(), dataBean.getRubbing_id(), dataBean.getRu_auther(), dataBean.getRu_auther_name());
            dismiss();
        });

        //源数据列表
        allWordList = new ArrayList<>();
        // Pauses Glide image loading while the grid scrolls and resumes it once scrolling stops.
        wordList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(mContext).resumeRequests();
                } else {
                    Glide.with(mContext).pauseRequests();
                }
            }
        });
    }



    private void updateSelectedWordList(String authorName) {
        if (authorName == null)
            return;
        // Empties the list in place, because the adapter holds this same object. Example: words a1
        // and a2 are by A and b1 is by B. Choosing A leaves [a1, a2], and choosing 全部 restores all
        // three in their original order.
        selectedWordList.clear();
        if ("全部".equals(authorName)) {
            selectedWordList.addAll(allWordList);
        } else {
            for (int i = 0; i < allWordList.size(); i++) {
                if (authorName.equals(allWordList.get(i).getRu_auther_name()))
                    selectedWordList.add(allWordList.get(i));
            }
        }
        wordListAdapter.notifyDataSetChanged();
    }

    public void setShowState(boolean isTop) {
        // Anchors the dialog to the bottom, sets the slide animation style and puts the popup
        // background on the root layout.
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        wordLayout.setBackgroundResource(R.drawable.popup_bg);
    }

    public void setListData(SingleWordListBean bean) {
        // Clears all three lists before refilling, so each call replaces the previous data. The
        // new 全部 entry starts selected and the grid starts unfiltered.
        allWordList.clear();
        wordWriterBeanList.clear();
        selectedWordList.clear();
        wordWriterBeanList.add(new SingleWordListBean.AutherListBean("-1", "全部", true));
        for (int i = 0; i < bean.getAuther_list().size(); i++) {
            wordWriterBeanList.add(bean.getAuther_list().get(i));
        }
        wordWriterAdapter.notifyDataSetChanged();
        for (int i = 0; i < bean.getData().size(); i++) {
            allWordList.add(bean.getData().get(i));
            selectedWordList.add(bean.getData().get(i));
        }
        wordListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setDialogWidth() {
        super.setDialogWidth();
        // Sizes the dialog to the full screen width and half the screen height. For example, a
        // 1080 × 1920 px display gives 1080 × 960.
        Display display = mContext.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = outMetrics.widthPixels;
        layoutParams.height = (int) (outMetrics.heightPixels * 0.5);
        getWindow().setAttributes(layoutParams);
    }

}
