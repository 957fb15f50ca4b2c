/*
 * Provides a common base for the app's screens. onCreate runs the subclass hooks in a fixed order:
 * initData before the layout is set, then initViews, initListeners, initEvents and loadData. It
 * then registers the activity with ActivityManagerUtil, draws the layout under a transparent
 * status bar with dark icons, and pushes an optional status_bar_view below that bar. onResume
 * calls refreshData and reports to MobclickAgent, paired with onPause. The title helpers look up
 * fixed view ids and do nothing when a layout lacks them, and onDestroy releases the shared
 * handler, the progress dialog and the permission helper.
 */
package com.ixnorel.pocketrubbing.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixnorel.pocketrubbing.R;
import com.ixnorel.pocketrubbing.activity.RubbingDetailsActivity;
import com.ixnorel.pocketrubbing.activity.SpringRubbingActivity;
import com.ixnorel.pocketrubbing.utils.ActivityManagerUtil;
import com.ixnorel.pocketrubbing.utils.BarUtils;
import com.ixnorel.pocketrubbing.utils.KeyboardUtils;
import com.ixnorel.pocketrubbing.utils.PermissionsUtils;
import com.ixnorel.pocketrubbing.utils.ToastUtil;
import com.ixnorel.pocketrubbing.views.ProgressDialog;
import com.ixnorel.pocketrubbing.views.statuesLayout.StatusLayoutManager;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

public abstract class BaseActivity extends RxFragmentActivity {

    /**
     * Left for subclasses to assign; this class only clears it in onDestroy.
     */
    public StatusLayoutManager statusLayoutManager;
    public PermissionsUtils permissionsUtils;

    /**
     * Created lazily by showDialog and reused afterwards; onDestroy dismisses it and drops the
     * reference.
     */
    public ProgressDialog progressDialog;
    public String TAG = getClass().getSimpleName();
    /**
     * Messages sent here reach handlerCallBack; after onDestroy this field is null, so late posts
     * must check for null first.
     */
    public Handler mHandler= new MyHandler(this);

    //获取布局文件
    protected abstract int getLayoutId();
    //初始化参数，视图之前使用
    protected void initData(){}
    //初始化view
    protected void initViews(){}
    //初始化事件监听
    protected void initEvents(){}
    //刷新数据
    protected abstract void refreshData();

    /**
     * Called once from onCreate, after initViews and before initEvents.
     */
    protected abstract void initListeners();

    //加载数据
    protected abstract void loadData();

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //Android 8.0 以下强制竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
        }
        permissionsUtils = new PermissionsUtils();
        // initData runs before setContentView, so it cannot look up views; every hook after it
        // can.
        initData();
        setContentView(getLayoutId());
        initViews();
        initListeners();
        initEvents();
        loadData();
        // Registration happens only after all hooks have returned; onDestroy hands the activity
        // back through finishActivity.
        ActivityManagerUtil.getInstance().addActivity(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the content is laid out under the status bar, and the light-status-bar
            // flag asks for dark status icons.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        BarUtils.subtractMarginTopEqualStatusBarHeight(getWindow().getDecorView());
        BarUtils.setStatusBarAlpha(this, 0, false);
        BarUtils.setStatusBarLightMode(this, true);

        // Because content now starts under the status bar, a status_bar_view is given a top margin
        // equal to the bar height. Any parent that is not a LinearLayout is cast to
        // RelativeLayout, so this view must sit in one of those two.
        if (findViewById(R.id.status_bar_view)!=null){
            if (findViewById(R.id.status_bar_view).getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) findViewById(R.id.status_bar_view).getLayoutParams();
                lp.setMargins(0, BarUtils.getStatusBarHeight(), 0, 0);
                findViewById(R.id.status_bar_view).setLayoutParams(lp);
            } else {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) findViewById(R.id.status_bar_view).getLayoutParams();
                lp.setMargins(0, BarUtils.getStatusBarHeight(), 0, 0);
                findViewById(R.id.status_bar_view).setLayoutParams(lp);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so a newly opened
        // screen runs both loadData and refreshData.
        refreshData();
        MobclickAgent.onResume(this);
    }

    /**
     * 关闭当前页面并隐藏软键盘
     * @param v
     */
    public void backFish(View v) {
        // The method takes the clicked View, which fits an XML onClick handler, and uses that view
        // to hide the soft keyboard after finish is requested.
        finish();
        KeyboardUtils.hideSoftInput(v);
    }

    /**
     * 隐藏返回按钮
     */
    public void hideBackImg(){
        ImageView imageView = findViewById(R.id.title_back_left);
        if (imageView!=null){
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置标题
     * @param title
     */
    public void setTitle(String title){
        TextView tv_title = findViewById(R.id.tv_title);
        if (tv_title!=null){
            tv_title.setText(title);
        }
    }



    @Override
    public void setTitle(int titleId) {
        // Resolves the string resource and sends it to the tv_title overload; the Activity
        // implementation is not called.
        setTitle(getString(titleId));
    }
    /**
     * 设置右边文本
     * @param title
     */
    public void setRightText(String title){
        TextView title_right_text = findViewById(R.id.title_right_text);
        if (title_right_text!=null){
            title_right_text.setText(title);
            title_right_text.setVisibility(View.VISIBLE);
        }
    }

    public void setRightText(int titleId){
        setRightText(getString(titleId));
    }

    /**
     * Only makes the icon visible; its image has to come from the layout.
     */
    public void showRightImg(){
        ImageView title_right_img = findViewById(R.id.title_right_img);
        if (title_right_img!=null){
            title_right_img.setVisibility(View.VISIBLE);
        }
    }

    public void showRight2Img(){
        ImageView title_right_img = findViewById(R.id.title_right_img_2);
        if (title_right_img!=null){
            title_right_img.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 销毁activity
     */
    @Override
    protected void onDestroy(){
        super.onDestroy();
        if (mHandler!=null) {
            // Passing null removes every pending message and runnable, so none runs against a
            // destroyed screen.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        permissionsUtils = null;
        statusLayoutManager = null;
        if (progressDialog!=null){
            progressDialog.dismiss();
            progressDialog = null;
        }
        ActivityManagerUtil.getInstance().finishActivity(this);

    }

    /**
     * Passes a message to handlerCallBack only while activityRef still returns the activity.
     */
    class MyHandler extends Handler {
        WeakReference<BaseActivity> activityRef;
        private MyHandler(BaseActivity activity){
            activityRef = new WeakReference<BaseActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseActivity activity = activityRef.get();
            if (activity != null) {
                handlerCallBack(msg);
            }
        }
    }

    /**
     * Does nothing by default; subclasses override it to handle messages sent through mHandler.
     */
    public void handlerCallBack(Message msg){};

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results together with this activity; permissionsUtils is null once
        // onDestroy has run.
        permissionsUtils.onRequestPermissionsResult(this,requestCode,permissions,grantResults);
    }

    private long lastClickTime;

    /**
     * Returns true when less than 300 ms have passed since the last accepted tap. A rejected tap
     * does not move lastClickTime, so the window keeps being measured from the accepted one.
     * Example: taps at 1000, 1200 and 1350 ms give false, true, false, since 1350 - 1000 = 350. A
     * zero or negative gap counts as accepted.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long elapsed = time - lastClickTime;
        if ( 0 < elapsed  && elapsed < 300) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // An ACTION_DOWN that arrives within 300 ms of the last accepted one is consumed
                // before any view sees it. RubbingDetailsActivity and SpringRubbingActivity are
                // exempt and receive every touch. Only DOWN events are filtered, so the later
                // events of a gesture still go to super.
                if (isFastDoubleClick() && !(this instanceof RubbingDetailsActivity) && !(this instanceof SpringRubbingActivity)) {
                    return true;
                }
            }
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 复制到剪切板
     * @param text
     */
    public void copyToClipboardManager(String text){
        // Puts the text on the clipboard under the fixed label "Label" and confirms with a toast.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 将文本内容放到系统剪贴板里。
        ClipData mClipData = ClipData.newPlainText("Label", text);
        cm.setPrimaryClip(mClipData);
        ToastUtil.show("已复制到剪切板");
    }


    public void showDialog(){
        // The same instance is reused, and dismissDialog only hides it, so later calls show that
        // dialog again.
        if (progressDialog == null){
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.show();
    }

    public void dismissDialog(){
        if (progressDialog!=null){
            progressDialog.dismiss();
        }
    }

    /**
     * 防止改变系统字体大小导致app字体显示异常
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A non-default fontScale triggers getResources, which resets the configuration before the
        // superclass handles the change.
        if (newConfig.fontScale != 1)
            getResources();
        super.onConfigurationChanged(newConfig);
    }
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Each call replaces any fontScale other than 1 with a default Configuration, so text
        // stays at the default size whatever the system font setting is.
        if (res.getConfiguration().fontScale!=1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();// 设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }
}
