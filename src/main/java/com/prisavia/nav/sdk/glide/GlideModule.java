package com.prisavia.nav.sdk.glide;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.bumptech.glide.u570_2;

import u148.u29f_2;

import u28c.u10a8_2;

import app.glide.u490_2;

import u90f.ucbd_2;

@u490_2
public class GlideModule extends ucbd_2 {

    /**
     * Only devices below Android 8.0 (API 26) get this builder configuration; on newer versions
     * the builder is left with its defaults.
     */
    @Override
    public void ঙ(@NonNull Context context, @NonNull u570_2 builder) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // 应用程序为 Android 8.0 以下版本
            builder.প(new u10a8_2.ucbd_2(context).ল(0.0f))
                    .ষ(new u29f_2().ঞঘ(true));
        }

    }
}
