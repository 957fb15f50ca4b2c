/*
 * Forwards each request unchanged and returns the response as received, so caching stays as the
 * client configures it.
 */
package com.ixnorel.pocketrubbing.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 缓存拦截器（网络拦截器），目前不改写缓存策略
 */
public class HttpCacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
