/*
 * Logs each call through LogUtils. Before the call it logs the URL, connection, headers and
 * request body; after it, the response URL, up to 1 MiB of response body, the elapsed time and the
 * response headers. The response is returned unchanged.
 */
package com.ixnorel.pocketrubbing.http.interceptor;

import com.ixnorel.pocketrubbing.utils.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        /*这个chain里面包含了request和response，所以你要什么都可以从这里拿*/
        long requestTime = System.nanoTime();//请求发起的时间
        // In an application interceptor, as HttpManager registers it, chain.connection() is null,
        // so the log shows null there.
        LogUtils.w(String.format("请求URL------%s on %s %n请求头------%s", request.url(), chain.connection(), request.headers()));

        /*添加打印请求体body*/
        logRequestBody(request);

        Response response = chain.proceed(request);
        long responseTime = System.nanoTime();//收到响应的时间

        // peekBody copies at most 1024*1024 bytes without consuming the body, so later readers
        // still get it in full; larger bodies are cut short in the log.
        ResponseBody responseBody = response.peekBody(1024 * 1024);
        LogUtils.w(String.format("响应URL-------: %s %n响应数据------%s", response.request().url(), responseBody.string()));
        // The nanosecond difference divided by 1e6 gives milliseconds; for example, 2,500,000 ns
        // prints as 2.5ms.
        LogUtils.w(String.format("请求用时--------%.1fms%n%s", (responseTime - requestTime) / 1e6d, response.headers()));
        return response;
    }

    private void logRequestBody(final Request request) {
        // Any failure while writing the body is swallowed, so logging never breaks the request.
        try {
            final Request copy = request.newBuilder().build();
            final RequestBody body = copy.body();
            if (body == null) return;
            Buffer buffer = new Buffer();
            Buffer buffer2 = new Buffer();
            // The body is written into two buffers because each readString consumes its buffer.
            body.writeTo(buffer);
            body.writeTo(buffer2);
            Charset charset = getCharset(body.contentType());
            LogUtils.w("请求参数:" + buffer.readString(charset));
            // Joins the URL and body with "?"; for example, a form body a=1&b=2 on /x logs
            // /x?a=1&b=2.
            LogUtils.w("完整请求链接:" + request.url() + "?" + buffer2.readString(charset));
        } catch (final Exception e) {
        }
    }

    /**
     * Falls back to UTF-8 when there is no content type or it names no charset.
     */
    private Charset getCharset(MediaType mediaType) {
        Charset charset = Charset.forName("UTF-8");
        if (mediaType != null) {
            charset = mediaType.charset(charset);
        }
        if (charset == null) {
            charset = Charset.forName("UTF-8");
        }
        return charset;
    }
}
