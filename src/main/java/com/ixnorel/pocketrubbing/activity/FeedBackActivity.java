/*
 * Gathers feedback text plus up to six picked images, uploads the images one at a time and then
 * sends the text with the returned image URLs. feedbackDataList is the shared state: it holds the
 * picked images in order and, while fewer than six are chosen, one trailing placeholder entry that
 * the grid shows as the add-image cell. Tapping the placeholder opens the image picker, whose
 * result is appended ahead of a fresh placeholder. Submitting removes the placeholder, uploads
 * each image in turn, and a successful feedback response puts the placeholder back.
 */
package com.ixnorel.pocketrubbing.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.adapter.FeedbackAdapter;
import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.bean.FeedbackData;
import com.ixnorel.pocketrubbing.interfaces.JsonListener;
import com.ixnorel.pocketrubbing.presenter.BasePresenter;
import com.ixnorel.pocketrubbing.presenterimpl.UserDataPresentImpl;
import com.ixnorel.pocketrubbing.utils.AppCommonUtils;
import com.ixnorel.pocketrubbing.utils.KeyboardUtils;
import com.ixnorel.pocketrubbing.utils.LogUtils;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity implements BasePresenter, JsonListener {


    /**
     * Matched in onActivityResult to pick out results from the image picker.
     */
    private static final int REQUEST_CODE_IMG = 21;
    @BindView(R.id.feedback_edit)
    EditText feedbackEdit;
    @BindView(R.id.feedback_recycle)
    RecyclerView feedbackRecycle;
    @BindView(R.id.feedback_btn)
    Button feedbackBtn;
    private FeedbackAdapter adapter;
    private List<FeedbackData> feedbackDataList;
    private List<Uri> mSelected = null;
    private List<String> mSelectedPath = null;
    /**
     * Counts images only; the placeholder is not counted, so the list can hold up to six images
     * plus no placeholder.
     */
    private final int maxSelectedImg = 6;
    private UserDataPresentImpl userDataPresentImpl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initListeners() {
        setTitle(getString(R.string.feedback));
        // Stays unclickable until the TextWatcher below sees at least one character.
        feedbackBtn.setClickable(false);
        feedbackDataList = new ArrayList<>();
        feedbackRecycle.setLayoutManager(new GridLayoutManager(this, 3));
        setSelectedList();
        adapter = new FeedbackAdapter(feedbackDataList);
        feedbackRecycle.setAdapter(adapter);

    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void loadData() {
        if (adapter != null) {
            adapter.setOnItemClickListener((view, viewType, data, position) -> {

                FeedbackData bean = data.get(position);
                if (bean.isEmptyImg()) {
                    // The list size includes the placeholder, so adding one back gives the number
                    // of free slots, e.g. two images plus placeholder gives 6 - 3 + 1 = 4.
                    int maximg = maxSelectedImg - feedbackDataList.size() + 1;
                    AppCommonUtils.openImg(this, REQUEST_CODE_IMG, maximg);
                }
            });
        }

        feedbackEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    feedbackBtn.setSelected(true);
                    feedbackBtn.setClickable(true);

                } else {
                    feedbackBtn.setSelected(false);
                    feedbackBtn.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    @Override
    protected void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        userDataPresentImpl = new UserDataPresentImpl(this, this);
    }

    @OnClick(R.id.feedback_btn)
    public void onViewClicked() {
        if (feedbackEdit.getText().toString().isEmpty()) {
            return;
        }

        // Before clearing, the placeholder is still present unless all six slots are used, so a
        // size above one means at least one image was picked.
        if (feedbackDataList.size() > 1) {
            clearPlaceholderImg();
            // If every image already has a URL from an earlier attempt, the stored URLs are reused
            // and nothing is uploaded again.
            if (uploadedPicUrls == null || uploadedPicUrls.size() != feedbackDataList.size()) {
                if (feedbackDataList.size() > 0) {
                    uploadedPicUrls = new ArrayList<>();
                    uploadImg(0);
                }
            } else {
                userDataPresentImpl.userFeedback(feedbackEdit.getText().toString(), getPicList(uploadedPicUrls), this);
            }
        } else {
            userDataPresentImpl.userFeedback(feedbackEdit.getText().toString(), "", this);
        }
        // Runs right after the request starts, without waiting for the upload or submit to finish.
        KeyboardUtils.hideSoftInput(this);

    }

    /**
     * Upload URLs kept in the same order as feedbackDataList; its size is compared with that list
     * to decide whether to upload again.
     */
    List<String> uploadedPicUrls;

    // Uploads the images one after another, then submits the feedback with all returned URLs
    private void uploadImg(int i) {
        userDataPresentImpl.uploadFiles(feedbackDataList.get(i).getFilePath(), new JsonListener() {
            @Override
            public void onHttpSuccess(JSONObject json) {
                uploadedPicUrls.add(json.optString("return_url"));
                if (i + 1 < feedbackDataList.size()) {
                    uploadImg(i + 1);
                } else {
                    userDataPresentImpl.userFeedback(feedbackEdit.getText().toString(), getPicList(uploadedPicUrls), FeedBackActivity.this);
                }

            }
        });
    }

    /**
     * Builds the string from uploadedPicUrls, putting a comma after each URL, so URLs a and b give
     * "a,b,".
     */
    private String getPicList(List<String> picList) {
        StringBuilder builder = new StringBuilder();
        for (int j = 0; j < uploadedPicUrls.size(); j++) {
            builder.append(uploadedPicUrls.get(j));
            builder.append(",");
        }
        return builder.toString();
    }


    /**
     * Keeps exactly one placeholder at the end while fewer than six images are held; with six
     * images none is added, which hides the add-image cell.
     */
    public void setSelectedList() {

        // Removing first means repeated calls never stack two placeholders.
        clearPlaceholderImg();
        if (feedbackDataList.size() < maxSelectedImg) {
            feedbackDataList.add(new FeedbackData(null, null, true));
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only a placeholder in the last position is removed; image entries are never touched.
     */
    private void clearPlaceholderImg() {
        if (feedbackDataList.size() > 0 && feedbackDataList.get(feedbackDataList.size() - 1).isEmptyImg()) {
            feedbackDataList.remove(feedbackDataList.size() - 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_IMG) {
                mSelected = Matisse.obtainResult(data);
                mSelectedPath = Matisse.obtainPathResult(data);
                // The placeholder is dropped first so new images are appended after the existing
                // ones, then setSelectedList adds it back at the end if room remains.
                clearPlaceholderImg();
                LogUtils.e("mSelected de size  " + mSelected.size());
                for (int i = 0; i < mSelected.size(); i++) {
                    // Uri and path lists from Matisse are read with the same index, so each entry
                    // pairs one Uri with its file path.
                    feedbackDataList.add(new FeedbackData(mSelected.get(i), mSelectedPath.get(i), false));
                }
                setSelectedList();
            }
            super.onActivityResult(requestCode, resultCode, data);

        }
    }

    @Override
    public void updateUI(Object dataObject, int tag) {

    }

    /**
     * Called when the feedback submit succeeds; it restores the placeholder that onViewClicked
     * removed before uploading.
     */
    @Override
    public void onHttpSuccess(JSONObject json) throws JSONException {
        setSelectedList();

    }
}
