/*
 * Hands the request to the chain untouched, so requests leave with exactly the headers they were
 * built with.
 */
package com.ixnorel.pocketrubbing.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 全局 Header 拦截器，目前不添加 Header
 */
public class HttpHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
