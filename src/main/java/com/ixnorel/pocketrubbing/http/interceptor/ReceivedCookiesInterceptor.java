/*
 * Proceeds with the original request and returns its response without reading it, so no received
 * cookie is stored.
 */
package com.ixnorel.pocketrubbing.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 保存返回 cookie 的拦截器，目前不保存
 */
public class ReceivedCookiesInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
