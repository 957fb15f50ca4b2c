/*
 * Adapts RxJava's Observer into success and error callbacks. Each onNext calls the abstract
 * onSuccess with the tag given at construction, then onFinish. onError logs the throwable, maps it
 * to an ExceptionReason, calls onException, then onFinish. Subclasses may also override onFinish,
 * onException or onFail; onSubscribe and onComplete do nothing, so the Disposable is not kept.
 */
package com.ixnorel.pocketrubbing.http;

import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.ixnorel.pocketrubbing.utils.LogUtils;
import com.ixnorel.pocketrubbing.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

/*完成处理请求结果的具体逻辑*/
public abstract class ResponseObserver<T> implements Observer<T> {
    /**
     * Passed back to onSuccess, so one subclass can tell which request answered.
     */
    private int tag;

    public ResponseObserver(int tag) {
        this.tag = tag;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t, tag);
        // onFinish runs after every item, so a stream with several items calls it several times.
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        //处理错误返回的对象
        LogUtils.e("Retrofit", e.getMessage());
        // Order matters. For example, a SocketTimeoutException is an InterruptedIOException, so it
        // maps to CONNECT_TIMEOUT, while ConnectException and UnknownHostException are caught
        // earlier as CONNECT_ERROR.
        if (e instanceof HttpException) {
            //error代表请求错误
            onException(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            //网络异常
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {
            //连接超时
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            //解析异常
            onException(ExceptionReason.PARSE_ERROR);
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR);
        }

        // Runs on the error path too, so onFinish follows both outcomes.
        onFinish();
    }

    @Override
    public void onComplete() {
        //完成
    }

    public void onFail(String msg) {
        ToastUtil.show(msg);
    }

    public void onFinish() {

    }

    public void onException(ExceptionReason reason) {
        switch (reason) {
            // BAD_NETWORK shows no toast.
            case BAD_NETWORK:
                break;
            case CONNECT_ERROR:
                ToastUtil.show("连接错误");
                break;
            case CONNECT_TIMEOUT:
                ToastUtil.show("请求超时");
                break;
            case PARSE_ERROR:
                ToastUtil.show("解析错误");
                break;
            case UNKNOWN_ERROR:
                ToastUtil.show("其他错误");
                break;
            default:
                ToastUtil.show("其他错误");
                break;
        }
    }

    /**
     * 请求成功后触发
     *
     * @param response
     */
    public abstract void onSuccess(T response, int tag);


    //网络错误异常
    public enum ExceptionReason {
        /*解析数据错误*/
        PARSE_ERROR,
        /*网络问题*/
        BAD_NETWORK,
        /*连接错误*/
        CONNECT_ERROR,
        /*连接超时*/
        CONNECT_TIMEOUT,
        /*未知错误*/
        UNKNOWN_ERROR,
    }

}
