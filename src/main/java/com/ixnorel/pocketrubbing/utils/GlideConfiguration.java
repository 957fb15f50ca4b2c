/*
 * Configures Glide for the whole app: images are cached on disk in an imgCache folder under
 * FileUtils.getCacheDir(), and the default decode format follows the device's total memory.
 */
package com.ixnorel.pocketrubbing.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

@GlideModule
public class GlideConfiguration extends AppGlideModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        String path = FileUtils.getCacheDir() + "/imgCache";
        // 500 * 1024 * 1024 is 524,288,000 bytes, which still fits in an int, as the cache's size
        // cap.
        builder.setDiskCache(new DiskLruCacheFactory(path, 500 * 1024 * 1024));
        //设置图片的显示格式ARGB_8888(32位,)的显示效果要好于RGB_565(),但是占用的内存大小前者是后者的两倍。
        if (PhoneUtils.totalMemsize/(1024*1024*1024)>3){
            builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
        }else {
            builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
        }
    }

    /**
     * No components are registered, so Glide keeps its default loaders.
     */
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {

    }
}
