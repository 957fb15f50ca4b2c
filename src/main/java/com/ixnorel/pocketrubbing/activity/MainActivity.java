/*
 * Home screen that hosts three tabs in one FrameLayout and switches them through
 * MainFragmentFactory in initFragment. currentPage records the tab on screen so a repeated tap
 * does nothing. The tapped label is bolded, selected and scaled, and only tab 0 shows the search
 * field. Tab 2 and the search field need a logged-in user and open LoginActivity otherwise. Once
 * write permission is granted, five font files are downloaded to fixed paths. To exit, Back must
 * be pressed twice in quick succession.
 */
package com.ixnorel.pocketrubbing.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.constant.Constants;
import com.ixnorel.pocketrubbing.utils.ActivityManagerUtil;
import com.ixnorel.pocketrubbing.utils.AnimaUtils;
import com.ixnorel.pocketrubbing.utils.DownloadUtils;
import com.ixnorel.pocketrubbing.utils.MainFragmentFactory;
import com.ixnorel.pocketrubbing.utils.PermissionsUtils;
import com.ixnorel.pocketrubbing.utils.ToastUtil;
import com.ixnorel.pocketrubbing.utils.UserUtil;

public class MainActivity extends BaseActivity {
    @BindView(R.id.main_copy_book)
    TextView mainCopyBook;
    @BindView(R.id.main_get_word)
    TextView mainGetWord;
    @BindView(R.id.main_mine)
    TextView mainMine;
    @BindView(R.id.search_edit)
    public TextView searchEdit;
    public FragmentTransaction mFragmentTransaction;
    @BindView(R.id.content)
    FrameLayout content;

    /**
     * -1 matches no tab, so the first initFragment(0) call from initViews is never skipped.
     */
    private int currentPage = -1;
    private AnimaUtils animaUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initListeners() {
        // Downloads start only once permission passes; refusal does nothing, so the fonts are not
        // fetched in that case.
        permissionsUtils.checkPermissions(this, Constants.WRITE_PERMISSION, new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissions() {
                // Each font comes from the same host with its own file name and target path, and
                // all five share one listener.
                DownloadUtils.download(Constants.getFontHost() + "shuxin.ttf", Constants.FONT_STYLE_FILE_PATH_1,downloadListener);
                DownloadUtils.download(Constants.getFontHost() + "fzleft.ttf", Constants.FONT_STYLE_FILE_PATH_2,downloadListener);
                DownloadUtils.download(Constants.getFontHost() + "mnfzs.ttf",Constants.FONT_STYLE_FILE_PATH_3,downloadListener);
                DownloadUtils.download(Constants.getFontHost() + "stfyybzcs.ttf",Constants.FONT_STYLE_FILE_PATH_4,downloadListener);
                DownloadUtils.download(Constants.getFontHost() + "zktmxt.ttf",Constants.FONT_STYLE_FILE_PATH_5,downloadListener);
            }
            @Override
            public void refusePermissions() {
            }
        });
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        animaUtils = new AnimaUtils();
        initFragment(0);

    }

    /**
     * page is expected to be 0, 1 or 2. Any other value still updates currentPage, hides the
     * search field and commits the factory's transaction, but no label is selected.
     */
    public void initFragment(int page) {

        // The mine page requires login. It returns before currentPage changes, so the previous tab
        // stays selected and a later tap tries again.
        if (page == 2 && !UserUtil.isLogined()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }


        // Repeated taps on the current tab end here, so no fragment is reloaded and no data is
        // fetched again.
        if (currentPage == page) {
            return;
        }
        currentPage = page;
        // Hidden for every page and shown again only in the page 0 branch below.
        searchEdit.setVisibility(View.GONE);
        mFragmentTransaction = MainFragmentFactory.getInstance()
                .initFragment(page, getSupportFragmentManager().beginTransaction());
        // commitAllowingStateLoss lets the switch go through even after state has been saved,
        // where commit would throw.
        mFragmentTransaction.commitAllowingStateLoss();
        if (page == 0) {
            setCheckText(mainCopyBook);
            searchEdit.setVisibility(View.VISIBLE);
        } else if (page == 1) {
            setCheckText(mainGetWord);
        } else if (page == 2) {
            setCheckText(mainMine);
            // Mine data is loaded each time tab 2 is entered; staying on tab 2 returns earlier, so
            // it is not reloaded then.
            MainFragmentFactory.getInstance().getMineFragment().getMineData();

        }
    }

    /**
     * Clears all three labels before marking the given one, so exactly one label is bold and
     * selected afterwards.
     */
    private void setCheckText(TextView textView) {
        mainCopyBook.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mainGetWord.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mainMine.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        mainCopyBook.setSelected(false);
        mainGetWord.setSelected(false);
        mainMine.setSelected(false);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setSelected(true);
        animaUtils.scaleView(textView);
    }

    @OnClick({R.id.main_copy_book, R.id.main_get_word, R.id.main_mine, R.id.search_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_copy_book:
                initFragment(0);

                break;
            case R.id.main_get_word:
                initFragment(1);

                break;
            case R.id.main_mine:

                initFragment(2);
                break;
            case R.id.search_edit:
                // Uses the same login check as tab 2: a logged-out user gets LoginActivity instead
                // of search.
                if (!UserUtil.isLogined()) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    startActivity(new Intent(this, SearchActivity.class));
                }
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A first press only shows a toast; a second press that isFastDoubleClick accepts ends
            // the process.
            if (isFastDoubleClick()) {
                System.exit(0);
                ActivityManagerUtil.getInstance().finishAllActivity();
            } else {
                ToastUtil.show("再按一次退出" + getString(R.string.app_name));
            }
            // Returning true consumes every Back press, so the default handling never finishes the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every callback is empty, so the font downloads run with no progress or error handling on
     * this screen.
     */
    private DownloadUtils.DownloadListener downloadListener =new DownloadUtils.DownloadListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onFinish(String path) {

        }

        @Override
        public void onFail(String errorInfo) {

        }
    };

    /**
     * Because super is not called, the FragmentManager and views keep nothing across recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // State is intentionally not saved
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared on destroy, so setCheckText must not run after this point.
        animaUtils = null;
    }
}
