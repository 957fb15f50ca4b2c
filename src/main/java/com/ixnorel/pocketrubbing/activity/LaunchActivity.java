/*
 * Splash screen that asks the presenter for text types, then opens MainActivity and finishes
 * itself. initViews builds the presenter with this activity as its callback. initListeners sends
 * the request and schedules the move for 2000 ms. On a tag 1000 result, updateUI stores the bean
 * through AppCommonUtils and reschedules the move for 500 ms.
 */
package com.ixnorel.pocketrubbing.activity;

import android.content.Intent;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.bean.TextTypeBean;
import com.ixnorel.pocketrubbing.presenter.BasePresenter;
import com.ixnorel.pocketrubbing.presenterimpl.MainPresentImpl;
import com.ixnorel.pocketrubbing.utils.AppCommonUtils;

public class LaunchActivity extends BaseActivity implements BasePresenter {
    /**
     * Created in initViews; initListeners calls it right away, so it must be set before that hook
     * runs.
     */
    private MainPresentImpl mainPresentImpl;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListeners() {
        mainPresentImpl.getTextType();
        // Fallback delay so the main screen still opens when no tag 1000 result ever arrives.
        mHandler.postDelayed(goMainRunnable, 2000);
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
        mainPresentImpl=new MainPresentImpl(this,this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void updateUI(Object dataObject, int tag) {
        if (tag == 1000) {
            TextTypeBean textTypeBean = (TextTypeBean) dataObject;
            AppCommonUtils.setRubbingWordId(textTypeBean);
            // Text types loaded: go to the main screen sooner
            mHandler.removeCallbacks(goMainRunnable);
            // Since the earlier post was just removed, only one run stays pending: a reply at 300
            // ms opens the main screen near 800 ms instead of 2000 ms.
            mHandler.postDelayed(goMainRunnable, 500);

        }
    }
    /**
     * finish takes the splash off the back stack, so Back from MainActivity does not return here.
     */
    private Runnable goMainRunnable = () -> {
        startActivity(new Intent(getBaseContext(),MainActivity.class));
        finish();
    };
}
