/*
 * Serves as the base for the app's fragments and keeps one inflated root view across view
 * recreation. onCreate calls initArgs. onViewCreated pushes an optional status_bar_view below the
 * status bar, then calls initView, initListeners and loadData in that order, and onResume calls
 * refreshData each time. The title helpers take the root view as an argument and do nothing when
 * an id is missing. onDestroyView detaches the cached root from its parent so it can be attached
 * again, and onDestroy clears the handler.
 */
package com.ixnorel.pocketrubbing.base;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.utils.BarUtils;
import com.ixnorel.pocketrubbing.views.statuesLayout.StatusLayoutManager;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.lang.ref.WeakReference;

public abstract class BaseFragment extends RxFragment{
    /**
     * Inflated once and kept for the fragment's whole life; onCreateView returns this same
     * instance on later calls.
     */
    protected View rootView;
    protected StatusLayoutManager statusLayoutManager;
    protected MyHandler handler =new MyHandler(this);

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected void initArgs(){}
    protected void initListeners(){}
    protected abstract void refreshData();
    protected abstract void loadData();

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArgs();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null ) {
            // Inflated with attachToRoot false, which leaves attaching to the container to the
            // fragment framework.
            rootView = inflater.inflate(getLayoutId(), container,false);
                 }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (view.findViewById(R.id.status_bar_view)!=null){
            // Here the parent must be a LinearLayout; with other layout params this cast throws.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.findViewById(R.id.status_bar_view).getLayoutParams();
            lp.setMargins(0, BarUtils.getStatusBarHeight(), 0, 0);
            view.findViewById(R.id.status_bar_view).setLayoutParams(lp);
        }
        // These run on every view creation, so with the cached rootView they run again on the same
        // views when the fragment comes back.
        initView(view, savedInstanceState);
        initListeners();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, after loadData on the first one.
        refreshData();
    }

    /**
     * 设置标题
     * @param title
     */
    public void setTitle(View view,String title){
        TextView tv_title = view.findViewById(R.id.tv_title);
        if (tv_title!=null){
            tv_title.setText(title);
        }
    }
    public void setTitle(View view,int titleId){
        // getString needs the fragment to be attached to a context.
        setTitle(view,getString(titleId));
    }
    public void setRightText(View view,String title){
        TextView title_right_text = view.findViewById(R.id.title_right_text);
        if (title_right_text!=null){
            title_right_text.setText(title);
            title_right_text.setVisibility(View.VISIBLE);
        }
    }

    public void setRightText(View view,int titleId){
        setRightText(view,getString(titleId));
    }

    /**
     * 设置头部右边图标
     * @param resId
     */
    public void setRightImg(View view,int resId){
        ImageView title_right_img = view.findViewById(R.id.title_right_img);
        if (title_right_img!=null){
            // Sets the icon and makes it visible together, unlike the title-only helpers.
            title_right_img.setImageResource(resId);
            title_right_img.setVisibility(View.VISIBLE);
        }
    }



    public void hideBackImg(View view){
        ImageView imageView = view.findViewById(R.id.title_back_left);
        if (imageView!=null){
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler!=null){
            // Passing null drops every pending message and runnable before the reference is
            // cleared.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        statusLayoutManager = null;
    }

    @Override
    public void onDestroyView() {
        // Removing the cached root from its old parent lets onCreateView hand it out again without
        // it still having a parent.
        super.onDestroyView();
        // When the activity is destroyed the container has already let go of the view.
        if (rootView.getParent() != null) {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Holds the fragment only through a weak reference and adds no message handling of its own.
     */
    class MyHandler extends Handler {
        WeakReference<BaseFragment> fragmentRef;
        private MyHandler(BaseFragment fragment){
            fragmentRef = new WeakReference<BaseFragment>(fragment);
        }
    }
    private long lastClickTime = 0;

    /**
     * Uses a 500 ms window, and a rejected tap leaves lastClickTime unchanged. Example: taps at
     * 2000, 2400 and 2600 ms give false, true, false, since 2600 - 2000 = 600. The first tap
     * always passes because lastClickTime starts at 0.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long elapsed = time - lastClickTime;
        if ( 0 < elapsed  && elapsed < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

}
