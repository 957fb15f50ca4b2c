/*
 * Passes every request on as it is and returns the chain's response, so adding it to a client
 * changes no cookies.
 */
package com.ixnorel.pocketrubbing.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 请求时添加 cookie 的拦截器，目前没有要添加的 cookie
 */
public class AddCookiesInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
