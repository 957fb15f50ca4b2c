/*
 * Builds RxJava transformers that run a request on the io scheduler and deliver results on the
 * Android main thread. They can also show a loading dialog and end the stream with the page's
 * lifecycle. Both overloads share schedule; the fragment form uses its host activity for the
 * dialog and the fragment's own lifecycle for cancelling.
 */
package com.ixnorel.pocketrubbing.http;

import com.ixnorel.pocketrubbing.base.BaseActivity;
import com.ixnorel.pocketrubbing.base.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求线程切换：io 线程请求，主线程回调；showLoading 为 true 时显示加载框；随页面生命周期取消
 */
public class RxUtil {

    /**
     * @param activity 承载请求的页面，可为 null（不显示加载框，不绑定生命周期）
     * @param showLoading 是否显示加载框
     */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper(BaseActivity activity, boolean showLoading) {
        return upstream -> {
            Observable<T> observable = schedule(upstream, activity, showLoading);
            // With a null activity only the thread switching applies, so the request is not
            // cancelled when a page closes.
            return activity == null ? observable : observable.compose(activity.<T>bindToLifecycle());
        };
    }

    /**
     * @param fragment 承载请求的 fragment，加载框显示在它所在的页面上；可为 null
     */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper(BaseFragment fragment, boolean showLoading) {
        return upstream -> {
            // The host activity must extend BaseActivity or the cast throws; if getActivity
            // returns null, no dialog is shown.
            Observable<T> observable = schedule(upstream, fragment == null ? null : (BaseActivity) fragment.getActivity(), showLoading);
            return fragment == null ? observable : observable.compose(fragment.<T>bindToLifecycle());
        };
    }

    private static <T> Observable<T> schedule(Observable<T> upstream, BaseActivity activity, boolean showLoading) {
        // subscribeOn makes the upstream run on io no matter which thread subscribes; observeOn
        // moves only the results to the main thread.
        Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (showLoading && activity != null) {
            // 订阅时在调用线程（主线程）显示，结束或取消时关闭
            observable = observable.doOnSubscribe(disposable -> activity.showDialog())
                    .doFinally(activity::dismissDialog);
        }
        return observable;
    }
}
