/*
 * Configures Glide through its app module hook: on devices below Android 8.0 it sizes the bitmap
 * pool to zero screens and makes requests skip the memory cache by default, while newer devices
 * keep Glide's default builder settings.
 */
package com.prisavia.nav.sdk.glide;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

@com.bumptech.glide.annotation.GlideModule
public class GlideModule extends AppGlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // 应用程序为 Android 8.0 以下版本
            builder.setMemorySizeCalculator(new MemorySizeCalculator.Builder(context).setBitmapPoolScreens(0.0f))
                    .setDefaultRequestOptions(new RequestOptions().skipMemoryCache(true));
        }

    }
}
