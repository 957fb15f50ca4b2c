/*
 * Shows a text as a grid of character images, one cell per character, in a stele table view or a
 * spring-couplet view chosen by the category extra. initViews reads the intent extras and
 * initListeners sends the first request through WordPresentImpl. updateUI turns each reply into
 * itemGrid rows, pushes them to the visible view and then fetches each cell's images
 * asynchronously. itemGrid is shared by tab switches, cell replacements and restores, which clear
 * or edit it and push it to the view again. Tapping a cell opens a candidate dialog; the title
 * icons share a link or save the grid.
 */
package com.ixnorel.pocketrubbing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnorel.pocketrubbing.MyApplication;
import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.bean.GetMineWordBean;
import com.ixnorel.pocketrubbing.bean.GetWordBean;
import com.ixnorel.pocketrubbing.bean.ImgData;
import com.ixnorel.pocketrubbing.bean.SingleWordListBean;
import com.ixnorel.pocketrubbing.constant.Constants;
import com.ixnorel.pocketrubbing.presenter.BasePresenter;
import com.ixnorel.pocketrubbing.presenterimpl.WordPresentImpl;
import com.ixnorel.pocketrubbing.utils.AnimaUtils;
import com.ixnorel.pocketrubbing.utils.ImageViewUtils;
import com.ixnorel.pocketrubbing.utils.LogUtils;
import com.ixnorel.pocketrubbing.utils.MainFragmentFactory;
import com.ixnorel.pocketrubbing.utils.NetUtil;
import com.ixnorel.pocketrubbing.utils.PermissionsUtils;
import com.ixnorel.pocketrubbing.utils.ScreenUtil;
import com.ixnorel.pocketrubbing.utils.ToastUtil;
import com.ixnorel.pocketrubbing.utils.UserUtil;
import com.ixnorel.pocketrubbing.views.IOSDialog;
import com.ixnorel.pocketrubbing.views.ShareDialog;
import com.ixnorel.pocketrubbing.views.TextTypeLayout;
import com.ixnorel.pocketrubbing.views.WordDialog;
import com.ixnorel.pocketrubbing.views.wordView.BaseWordImg;
import com.ixnorel.pocketrubbing.views.wordView.SpringWordImgView;
import com.ixnorel.pocketrubbing.views.wordView.WordImgView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * describe:识字界面
 */
public class GetWordActivity extends BaseActivity implements BasePresenter, BaseWordImg.ImgClickListener {

    @BindView(R.id.get_word_text_type_layout)
    TextTypeLayout getWordTextTypeLayout;
    @BindView(R.id.image_table)
    WordImgView imageTable;
    @BindView(R.id.image_spring_table)
    SpringWordImgView imageSpringTable;
    @BindView(R.id.get_word_text_type_1)
    TextView getWordTextType1;
    @BindView(R.id.get_word_text_type_2)
    TextView getWordTextType2;
    @BindView(R.id.img_type_layout_view)
    View imgTypeLayoutView;
    @BindView(R.id.img_type_layout)
    RelativeLayout imgTypeLayout;
    //二维数组的行
    private int row;
    //二维数组的列
    private int line;
    //识字框
    private WordDialog wordDialog;
    //实体对象
    List<List<ImgData>> itemGrid = new ArrayList<>();
    //识字框显示状态
    private boolean isYUP;
    //图片默认尺寸
    private int defaultImgSize = 360;
    //显示的文字内容
    private String word;
    //换行符号
    private String wrapsSymbol = "|";
    //记录id
    private int recordId;
    //选中的字帖类别
    private int selectId;
    //标题文字
    private String titleWord;
    //动画工具
    private AnimaUtils animaUtils;
    //是否第一个被点击
    public boolean isClickedFirst;
    //分享
    private ShareDialog shareDialog;
    //presenter层
    private WordPresentImpl wordPresentImpl;
    /**
     * When true, getWordData loads the saved record by recordId instead of sending the text; the
     * reply handled in updateUI sets it back to false, so later reloads send the text.
     */
    private boolean isFromMine;
    //是否首次初始化字图
    private boolean isFirstInitWordImgView = true;
    //是否继续加载图片
    private boolean iscontinue = true;
    /**
     * When the first cell is replaced, asks whether the change covers only that cell or reloads
     * the whole grid with the chosen author.
     */
    private IOSDialog iosDialog;
    /**
     * Query suffix appended to image URLs; with defaultImgSize 360 it is
     * "?imageView2/2/w/360/h/360". It is assigned at the end of initListeners.
     */
    private String imageViewSize;
    // 0：碑文表；1：春联
    private int category;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_word;
    }

    /**
     * Needs word, selectId and category from initViews; a null word would throw at the replaceAll
     * below.
     */
    @Override
    protected void initListeners() {
        // The original-image tab starts active: setTextStatues marks every tab selected except the
        // one passed in.
        setTextStatues(getWordTextType2);
        // Line breaks are removed so titleWord counts characters only; word keeps them because
        // getWordData sends them as the row layout.
        titleWord = word.replaceAll("\n", "");

        // The views count types from 1 while selectId is the zero-based tab index given to
        // setSelected below, the same offset the tab listener in loadData applies to position.
        if (category == 1) {
            // 春联
            imageSpringTable.setTextType(selectId+1);
        } else {
            imageTable.setTextType(selectId + 1);
        }

        getWordTextTypeLayout.setSelected(selectId);
        wordDialog = new WordDialog(this);
        animaUtils = new AnimaUtils();
        showRightImg();
        shareDialog = new ShareDialog(this);
        iosDialog = new IOSDialog(this);

        if (category == 0) {
            // 碑刻表
            imageSpringTable.setVisibility(View.GONE);
            imageTable.setVisibility(View.VISIBLE);
            // Stele titles are cut to the first nine characters; a ten-character text shows only
            // its first nine.
            if (titleWord.length() > 9) {
                setTitle(titleWord.substring(0, 9));
            } else {
                setTitle(titleWord);
            }
        } else {
            // 春联
            imageSpringTable.setVisibility(View.VISIBLE);
            // Spring couplets get a fixed title, a renamed first tab, and start on the white-image
            // tab, unlike the stele table.
            imageTable.setVisibility(View.GONE);
            setTitle(getString(R.string.spring_word));
            getWordTextType1.setText("春联");
            setTextStatues(getWordTextType1);
            // The width is 0 until layout has run, so the indicator is moved after the first layout
            // pass only; later passes leave the tab the user picked.
            imgTypeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    imgTypeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Moves the indicator to the left half: for a 300 px wide layout the target is
                    // -150 px minus 2 dp converted to pixels, the same shift the first tab's click
                    // uses.
                    animaUtils.translationView(imgTypeLayoutView, 0,
                            -imgTypeLayout.getWidth() / 2 - ScreenUtil.dip2px(GetWordActivity.this, 2));
                }
            });
            imageSpringTable.setBitmapType(BaseWordImg.whiteImage);
        }

        // First load: no author and no type.
        getWordData(null, null);
        imageViewSize = "?imageView2/2/w/" + defaultImgSize + "/h/" + defaultImgSize;
    }

    /**
     * Joins the characters of s with commas, so "天地人" becomes "天,地,人"; an empty string gives "".
     */
    private String getServiceData(String s) {
        StringBuilder wordName = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            wordName.append(s.charAt(i));
            if (i != s.length() - 1) {
                wordName.append(",");
            }
        }
        return wordName.toString();
    }


    /**
     * Message 1000 comes from the replacement thread in changedImgWordData, both after success and
     * after failure; handling it here closes the progress dialog and repushes itemGrid on the main
     * thread, where view updates have to happen.
     */
    @Override
    public void handlerCallBack(Message message) {
        super.handlerCallBack(message);
        if (message.what == 1000) {
            dismissDialog();
            if (category == 1) {
                imageSpringTable.setDataList(itemGrid, defaultImgSize, isFirstInitWordImgView);
            } else {
                imageTable.setDataList(itemGrid, defaultImgSize, isFirstInitWordImgView);
            }
            isFirstInitWordImgView = false;
        }
    }

    @Override
    protected void refreshData() {
    }

    /**
     * Sends both grids' cell clicks to onItemClick, and on a change of calligraphy type empties
     * the grid, shows it empty, switches the view's type and requests the whole text again with
     * type "3".
     */
    @Override
    protected void loadData() {
        imageTable.setImgClickListener(this);
        imageSpringTable.setImgClickListener(this);
        getWordTextTypeLayout.setTextTypeListener((currentWordId, position) -> {
            itemGrid.clear();

            if (category == 1) {
                // 春联
                imageSpringTable.setDataList(itemGrid, defaultImgSize, isFirstInitWordImgView);
                imageSpringTable.setTextType(position + 1);
            } else {
                imageTable.setDataList(itemGrid, defaultImgSize, isFirstInitWordImgView);
                imageTable.setTextType(position + 1);
            }

            // Tells a running getImgList to stop at its next cell; getImgList sets the flag back
            // to true when the next reply's images start loading.
            iscontinue = false;
            getWordData(null, "3");
        });
    }

    /**
     * Stores the clicked cell in row and line with isYUP; the later replacement and the dialog's
     * state read these fields, so they always refer to the last clicked cell. The presenter's
     * answer returns through updateUI as a SingleWordListBean that fills and opens wordDialog.
     */
    @Override
    public void onItemClick(int row, int line, boolean isClickYUP) {
        this.row = row;
        this.line = line;
        this.isYUP = isClickYUP;
        // Only the top-left cell (0,0) counts as the first one.
        if (row == 0 && line == 0) {
            isClickedFirst = true;
        } else {
            isClickedFirst = false;
        }
        wordPresentImpl.getSingleWordListBean(getWordTextTypeLayout.getSelectedWordId(), itemGrid.get(row).get(line).getName());
    }

    /**
     * Applies a chosen candidate to the last clicked cell. For cell (0,0) the user is asked first:
     * cancel replaces just that cell, confirm clears the grid and requests the whole text again
     * with the candidate's authorId and type "2". Any other cell is replaced directly.
     */
    public void changedImgWordData(final int wordId, final String text, final String imgURL,
                                   final String whiteImgURL, final int rubbingId, String authorId, String title) {


        if (row == 0 && line == 0) {
            iosDialog.show();
            // The title joins the selected type text and title with a dot, so "A" and "B" give
            // "A.B".
            iosDialog.setDialogTitle(getWordTextTypeLayout.getSelectedWordText() + "." + title);
            iosDialog.setListener(new IOSDialog.DialogListener() {
                @Override
                public void cancel() {
                    //一次修改一个图片
                    changedImgWordData(wordId, text, imgURL, whiteImgURL, rubbingId);
                }

                @Override
                public void sure() {
                    //一次修改一行
                    itemGrid.clear();
                    if (category == 1) {
                        //春联
                        imageSpringTable.setDataList(itemGrid, defaultImgSize, isFirstInitWordImgView);
                    } else {
                        imageTable.setDataList(itemGrid, defaultImgSize, isFirstInitWordImgView);
                    }

                    getWordData(authorId, "2");
                }
            });
        } else {
            //一次修改一个图片
            changedImgWordData(wordId, text, imgURL, whiteImgURL, rubbingId);
        }
    }

    //修改识字内容
    private void changedImgWordData(final int wordId, final String text, final String imgURL,
                                    final String whiteImgURL, final int rubbingId) {
        // The progress dialog opened here is closed by message 1000. The server update runs first;
        // only in its callback does a background thread download both bitmaps synchronously and
        // write a new ImgData into itemGrid.
        showDialog();
        wordPresentImpl.updateOneWord(wordId + "", text, imgURL, whiteImgURL, recordId + "", data -> new Thread(() -> {
            try {
                ImgData imgData;
                imgData = new ImgData(wordId, text,
                        imgURL != null ? ImageViewUtils.getBitmap(this, imgURL + imageViewSize) : null,
                        (whiteImgURL != null && !whiteImgURL.isEmpty()) ? ImageViewUtils.getBitmap(this, whiteImgURL + imageViewSize) : null,
                        rubbingId);
                // row and line are read when the thread runs, so the cell written is the one
                // clicked most recently at that time; the view sees the change only through the
                // handler message.
                itemGrid.get(row).set(line, imgData);

                mHandler.sendEmptyMessage(1000);
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
                // Closes the progress dialog; the cell keeps its old image.
                mHandler.sendEmptyMessage(1000);
            }
        }).start());

    }

    /**
     * Without a network only a toast appears and the grid stays as it is, possibly empty after a
     * clear. The text is sent with line breaks turned into "|", the separator updateUI splits on
     * to rebuild rows, so "天地\n人" goes out as "天地|人". autherId and type are null on first load and
     * restore, an author id with "2" for a first-cell row change, and null with "3" for a type
     * change.
     */
    private void getWordData(String autherId, String type) {
        if (NetUtil.isNetworkAvailable()) {
            if (isFromMine) {
                wordPresentImpl.getMineWordData(recordId);
            } else {
                wordPresentImpl.getWordData(getWordTextTypeLayout.getSelectedWordId(),
                        getWordTextTypeLayout.getSelectedWordText(),
                        getServiceData(titleWord),
                        word.replaceAll("\n", "|"),
                        autherId,
                        type,
                        recordId,
                        category);
            }

        } else {
            ToastUtil.show(getString(R.string.net_error_text));
        }
    }


    /**
     * Binds views before anything reads them and creates the presenter, passing this activity
     * twice. Extras default to selectId 0, isFromMine false, recordId -1 and category 0 (stele
     * table); word has no default and is null when absent.
     */
    @Override
    protected void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        wordPresentImpl = new WordPresentImpl(this, this);
        word = getIntent().getStringExtra("in_string");
        selectId = getIntent().getIntExtra("in_id", 0);
        isFromMine = getIntent().getBooleanExtra("in_boolean", false);
        recordId = getIntent().getIntExtra("in_int", -1);
        category = getIntent().getIntExtra("in_type", 0);
    }

    /**
     * Selection is inverted: both tabs are set selected and the given one is cleared, so the
     * active tab is the unselected one.
     */
    private void setTextStatues(TextView textView) {
        getWordTextType1.setSelected(true);
        getWordTextType2.setSelected(true);
        textView.setSelected(false);
    }

    /**
     * Tab 1 slides the indicator left and shows white images; tab 2 slides it back and shows
     * original images. Both title icons act only after the write permission passes, and a refusal
     * does nothing.
     */
    @OnClick({R.id.get_word_text_type_1, R.id.get_word_text_type_2, R.id.title_right_img, R.id.title_right_img_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_word_text_type_1:
                setTextStatues(getWordTextType1);
                animaUtils.translationView(imgTypeLayoutView, 0,
                        -imgTypeLayout.getWidth() / 2 - ScreenUtil.dip2px(this, 2));
                if (category == 1) {
                    imageSpringTable.setBitmapType(BaseWordImg.whiteImage);
                } else {
                    imageTable.setBitmapType(BaseWordImg.whiteImage);
                }

                break;
            case R.id.get_word_text_type_2:
                setTextStatues(getWordTextType2);
                animaUtils.translationView(imgTypeLayoutView, -imgTypeLayout.getWidth() / 2, 0);
                if (category == 1) {
                    imageSpringTable.setBitmapType(BaseWordImg.originalImage);
                } else {
                    imageTable.setBitmapType(BaseWordImg.originalImage);
                }
                break;
            case R.id.title_right_img:
                permissionsUtils.checkPermissions(GetWordActivity.this, Constants.WRITE_PERMISSION, new PermissionsUtils.IPermissionsResult() {
                    @Override
                    public void passPermissions() {
                        shareDialog.show();
                        // Share type is 1 for original images in either view, otherwise 3 for
                        // spring couplets and 2 for the stele table; it is joined with the user id
                        // and recordId by "&" into the shared link, which is also logged.
                        int type;
                        if (category == 1) {
                            type = imageSpringTable.getBitmapType() == BaseWordImg.originalImage ? 1 : 3;
                        } else {
                            type = imageTable.getBitmapType() == BaseWordImg.originalImage ? 1 : 2;
                        }
                        LogUtils.e("https://app.example/hshare?" + UserUtil.getUserID() + "&" + recordId + "&" + type);
                        shareDialog.setShareWeb("https://app.example/hshare?" + UserUtil.getUserID() + "&" + recordId + "&" + type);
                    }

                    @Override
                    public void refusePermissions() {

                    }
                });

                break;

            case R.id.title_right_img_2:
                // Saving goes to whichever grid view is visible, with mHandler passed to it.
                permissionsUtils.checkPermissions(GetWordActivity.this, Constants.WRITE_PERMISSION, new PermissionsUtils.IPermissionsResult() {
                    @Override
                    public void passPermissions() {
                        (category == 1 ? imageSpringTable : imageTable).saveImg(mHandler);
                    }

                    @Override
                    public void refusePermissions() {

                    }
                });
                break;

        }
    }


    /**
     * Asks the mine fragment to reload its data, then drops references to the presenter, indicator
     * view and animation helper.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (MainFragmentFactory.getInstance().getMineFragments() != null) {
            MainFragmentFactory.getInstance().getMineFragment().getMineData();
        }


        wordPresentImpl = null;
        imgTypeLayoutView = null;
        animaUtils = null;
    }

    /**
     * Three request types share this callback: 400000 carries a GetWordBean built from the text,
     * 400003 a GetMineWordBean for a saved record, and 400001 the candidate list for a clicked
     * cell.
     */
    @Override
    public void updateUI(Object dataObject, int requestType) {
        if (requestType == 400000) {
            GetWordBean getWordBean = (GetWordBean) dataObject;
            recordId = getWordBean.getData().getRecord_id();
            // A recreated screen asks twice (initListeners and onRestoreInstanceState); each answer
            // makes the whole grid.
            itemGrid.clear();
            // split takes a regex, so "|" is escaped; "天地||人" gives "天地", "" and "人", and the
            // empty segment is skipped below, leaving two rows.
            String[] segments = getWordBean.getContent().split("\\" + wrapsSymbol);
            // cellIndex counts cells across all rows and indexes words_list. There must be one
            // entry per non-separator character.
            int cellIndex = 0;
            for (String segment : segments) {
                if (segment.length() > 0) {
                    List<ImgData> list = new ArrayList<>();
                    for (int j = 0; j < segment.length(); j++) {
                        if (!"".equals(segment.charAt(j) + "") && !wrapsSymbol.equals(segment.charAt(j) + "")) {
                            List<GetWordBean.DataBeanX.WordsListBean.DataBean> candidates = getWordBean.getData().getWords_list().get(cellIndex).getData();

                            // With candidates the first one fills the cell; without any the cell
                            // gets id -1, the entry's title as name, rubbing id -1 and empty URLs,
                            // which getImgList skips.
                            int currentId = candidates.size() > 0 ? candidates.get(0).getId() : -1;
                            String name = candidates.size() > 0 ? candidates.get(0).getWord_name() : getWordBean.getData().getWords_list().get(cellIndex).getTitle();
                            int rubbingId = candidates.size() > 0 ? candidates.get(0).getRubbing_id() : -1;
                            String bitmapPath = candidates.size() > 0 ? candidates.get(0).getPic() + imageViewSize: "";
                            String whiteBitmapPath = candidates.size() > 0 ? candidates.get(0).getWhitePic() + imageViewSize: "";
                            ImgData imgData = new ImgData(currentId, name, null, null, rubbingId, bitmapPath, whiteBitmapPath);
                            list.add(imgData);
                            cellIndex++;
                        }
                    }
                    itemGrid.add(list);
                }
            }

            // The grid is pushed with names only; getImgList then fills bitmaps as each download
            // finishes.
            if (category == 1) {
                imageSpringTable.setDataList(itemGrid, defaultImgSize, isFirstInitWordImgView);
            } else {
                imageTable.setDataList(itemGrid, defaultImgSize, isFirstInitWordImgView);
            }

            isFirstInitWordImgView = false;

            getImgList();
        }

        if(requestType == 400003){
            // Cleared so that later reloads from a type change, row change or restore send the
            // text instead of reloading the record.
            isFromMine = false;
            GetMineWordBean getMineWordBean = (GetMineWordBean) dataObject;
            // Only the first element of the returned list is read; its id becomes recordId for
            // later requests and the share link.
            recordId = getMineWordBean.getData().get(0).getId();
            itemGrid.clear();
            String[] segments = getMineWordBean.getData().get(0).getContent_line().split("\\" + wrapsSymbol);
            int cellIndex = 0;
            for (String segment : segments) {
                if (segment.length() > 0) {
                    List<ImgData> list = new ArrayList<>();
                    for (int j = 0; j < segment.length(); j++) {
                        if (!"".equals(segment.charAt(j) + "") && !wrapsSymbol.equals(segment.charAt(j) + "")) {
                            List<GetMineWordBean.DataBeanX.ContentBean.DataBean> candidates = getMineWordBean.getData().get(0).getContent().get(cellIndex).getData();
                            int currentId = candidates.size() > 0 ? candidates.get(0).getId() : -1;
                            String name = candidates.size() > 0 ? candidates.get(0).getWord_name() : getMineWordBean.getData().get(0).getContent().get(cellIndex).getTitle();
                            int rubbingId = candidates.size() > 0 ? candidates.get(0).getRubbing_id() : -1;
                            String bitmapPath = candidates.size() > 0 ? candidates.get(0).getPic() + imageViewSize: "";
                            String whiteBitmapPath = candidates.size() > 0 ? candidates.get(0).getWhite_pic() + imageViewSize: "";
                            ImgData imgData = new ImgData(currentId, name, null, null, rubbingId, bitmapPath, whiteBitmapPath);
                            list.add(imgData);
                            cellIndex++;
                        }
                    }
                    itemGrid.add(list);
                }
            }

            if (category == 1) {
                imageSpringTable.setDataList(itemGrid, defaultImgSize, isFirstInitWordImgView);
            } else {
                imageTable.setDataList(itemGrid, defaultImgSize, isFirstInitWordImgView);
            }
            isFirstInitWordImgView = false;

            getImgList();

        }

        if (requestType == 400001) {
            SingleWordListBean singleWordData = (SingleWordListBean) dataObject;
            // The dialog opens in the state stored by the last click.
            wordDialog.setListData(singleWordData);
            wordDialog.setShowState(isYUP);
            wordDialog.show();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Closes the share dialog's progress dialog, if one exists, when state is saved.
        if (shareDialog != null && shareDialog.progressDialog != null) {
            shareDialog.progressDialog.dismiss();
        }

    }

    @Override
    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The grid is shown empty while the text is requested again; the reply rebuilds itemGrid
        // from scratch.
        itemGrid.clear();
        if (category == 1) {
            imageSpringTable.setDataList(itemGrid, defaultImgSize, isFirstInitWordImgView);
        } else {
            imageTable.setDataList(itemGrid, defaultImgSize, isFirstInitWordImgView);
        }
        getWordData(null, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands results to UMShareAPI so a share started from shareDialog gets its answer.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Loads one image asynchronously. The grid may have been cleared or rebuilt in the meantime,
     * so the indices and the cell's own URL are checked. The whole grid is pushed again after each
     * image.
     */
    private void getBitmapByUrl(int i, int j, String bitmapURL, boolean isWhite) {
        ImageViewUtils.displayCustomImage(MyApplication.getContext(), bitmapURL, resource -> {
            if (isWhite) {
                if(i < itemGrid.size() && j < itemGrid.get(i).size() && bitmapURL.equals(itemGrid.get(i).get(j).getWhiteBitmapURL()))
                    itemGrid.get(i).get(j).setWhiteBitmap(resource);
            } else {
                if(i < itemGrid.size() && j < itemGrid.get(i).size() && bitmapURL.equals(itemGrid.get(i).get(j).getWordBitmapURL()))
                    itemGrid.get(i).get(j).setWordBitmap(resource);
            }

            // The grid is pushed even when the check fails, so a stale download causes a redraw
            // without changing any cell.
            if (category == 1) {
                imageSpringTable.setDataList(itemGrid, defaultImgSize, isFirstInitWordImgView);
            } else {
                imageTable.setDataList(itemGrid, defaultImgSize, isFirstInitWordImgView);
            }
        });
    }

    /**
     * Starts one download per non-empty URL, white before original, row by row; a 2×3 grid with
     * every URL set starts 12. Resets iscontinue to true, and the loop returns at the next cell
     * once it turns false.
     */
    private void getImgList() {
        iscontinue = true;
        for (int i = 0; i < itemGrid.size(); i++) {
            for (int j = 0; j < itemGrid.get(i).size(); j++) {

                if (!iscontinue) {
                    return;
                }

                if (itemGrid.get(i).get(j).getWhiteBitmapURL() != null && !"".equals(itemGrid.get(i).get(j).getWhiteBitmapURL())) {
                    getBitmapByUrl(i, j, itemGrid.get(i).get(j).getWhiteBitmapURL(), true);
                }

                if (itemGrid.get(i).get(j).getWordBitmapURL() != null && !"".equals(itemGrid.get(i).get(j).getWordBitmapURL())) {
                    getBitmapByUrl(i, j, itemGrid.get(i).get(j).getWordBitmapURL(), false);
                }

            }
        }
    }
}
