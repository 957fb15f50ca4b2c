package com.ixnorel.pocketrubbing.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixnorel.pocketrubbing.R;

import java.util.concurrent.ExecutionException;

/**
 * 图片加载工具类
 */
public class ImageViewUtils {

    /**
     * 获取加载图片的配置项
     *
     * @param placeholderId 占位图资源id，-1 时使用默认加载图
     * @param errorId       出错图片id，-1 时使用默认加载图
     *                      占位图、出错默认代替图，缩放类型
     */
    @SuppressLint("CheckResult")
    public static RequestOptions getOptions(int placeholderId, int errorId) {
        // Each call builds a new instance, so callers can chain further changes onto the result
        // without affecting other requests.
        RequestOptions myOptions = new RequestOptions();

        // -1 selects loading_img for both the placeholder and the error image. The chained calls'
        // return values are dropped, so this relies on each call changing myOptions itself; the
        // CheckResult lint warning is suppressed for that.
        myOptions.placeholder(placeholderId == -1 ? R.drawable.loading_img : placeholderId)           // 占位图
                .error(errorId != -1 ? errorId : R.drawable.loading_img)                                // 出错默认显示图
                .fitCenter()                                                                    // 缩放
                .skipMemoryCache(false)                                                       // 使用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)      // 缓存策略
                .disallowHardwareConfig()                                                       // 禁止此请求使用硬件位图
                .dontAnimate();                                                                 //制止动画

        return myOptions;
    }

    /**
     * 获取加载图片的默认配置项
     */
    public static RequestOptions getOptions() {
        return getOptions(-1, -1);
    }

    /**
     * 使用默认配置项展示图片
     *
     * @param context ctx
     * @param data    数据 url地址 资源id
     */
    public static void displayImage(Context context, Object data, ImageView iv) {
        displayImage(context, data, iv, -1);
    }

    /**
     * 使用默认配置项展示图片
     *
     * @param context ctx
     * @param data    数据 url地址 资源id
     * @param iv      iv
     * @param id      图片占位、失败、初始id
     */
    public static void displayImage(Context context, Object data, ImageView iv, int id) {
        // Starts a cache load with the same data and options before the real request, so the
        // display request can be served from the cache.
        Glide.with(context)
                .load(data)
                .apply(getOptions(id, id))
                .preload();

        Glide.with(context)
                .load(data)
                .apply(getOptions(id, id))
                .into(iv);
    }

    /**
     * 高品质展示gif图
     *
     * @param context ctx
     * @param data    数据 url地址 资源id
     */
    public static void displayGifImage(Context context, Object data, ImageView iv) {
        Glide.with(context)
                .load(data)
                .apply(getOptions())
                .preload();

        // centerCrop replaces the fitCenter set by getOptions, and HIGH priority applies only to
        // the displayed request, not the preload above.
        RequestOptions options = getOptions();
        options.centerCrop()                                        //         加载图片中间区域
                .priority(Priority.HIGH)                            //         优先加载
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);//        缓存策略

        Glide.with(context)
                .load(data)
                .apply(options)
                .into(iv);
    }

    /**
     * 显示圆形图片
     *
     * @param context ctx
     * @param data    数据 url地址 资源id
     * @param iv      iv
     * @param img     图片占位、失败、初始id
     */
    @SuppressLint("CheckResult")
    public static void displayRoundedImage(Context context, Object data, ImageView iv, int img) {
        Glide.with(context)
                .load(data)
                .apply(getOptions())
                .preload();

        RequestOptions options = getOptions(img, img);
        // CenterCrop runs first so the circle is cut from an image that already fills the view. It
        // replaces the fitCenter from getOptions.
        options.transform(new CenterCrop(), new CircleCrop());

        Glide.with(context)
                .load(data)
                .apply(options)
                .into(iv);
    }

    /**
     * 显示圆角图片
     *
     * @param context ctx
     * @param data    数据 url地址 资源id
     * @param iv      iv
     * @param img     图片占位、失败、初始id
     * @param dp      圆角半径(dp)，换算后不大于 0 时使用 5 像素
     */
    @SuppressLint("CheckResult")
    public static void displayFilletImage(Context context, Object data, ImageView iv, int img, int dp) {
        Glide.with(context)
                .load(data)
                .apply(getOptions())
                .preload();

        RequestOptions myOptions = getOptions(img, img);
        // Glide's RoundedCorners rejects a radius of 0 or less, so such results fall back to 5 px.
        myOptions.transform(new CenterCrop(),
                new RoundedCorners(ScreenUtil.dip2px(context, dp) > 0 ? ScreenUtil.dip2px(context, dp) : 5));

        Glide.with(context)
                .load(data)
                .apply(myOptions)
                .into(iv);
    }

    /**
     * 展示自定义图片
     *
     * @param context  ctx
     * @param data     数据 url地址 资源id
     * @param listener 回调
     */
    public static void displayCustomImage(Context context, Object data, final BitmapListener listener) {
        Glide.with(context)
                .load(data)
                .apply(getOptions())
                .preload();

        // asBitmap delivers a still Bitmap even for animated data. Only onResourceReady is
        // overridden, so the listener is never called on failure. A null listener simply discards
        // the result.
        Glide.with(context)
                .asBitmap()
                .apply(getOptions())
                .load(data)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (listener != null) {
                            listener.onSetBitmap(resource);
                        }
                    }
                });
    }

    /**
     * 返回自定义单个图片
     *
     * @param context ctx
     * @param data    地址
     * @return Bitmap
     */
    public static Bitmap getBitmap(Context context, Object data) throws ExecutionException, InterruptedException {
        // submit() with no size loads at the original size. get() blocks the calling thread, and
        // Glide rejects it on the main thread. A failed load surfaces as ExecutionException.
        FutureTarget<Bitmap> bitmapFutureTarget = Glide.with(context).asBitmap().load(data).submit();
        return bitmapFutureTarget.get();
    }

    public interface BitmapListener {
        void onSetBitmap(Bitmap bitmap);
    }
}
