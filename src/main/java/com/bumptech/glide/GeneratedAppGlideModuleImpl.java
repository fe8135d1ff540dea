package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.module.AppGlideModule;

import com.prisavia.nav.sdk.glide.GlideModule;

/**
 * The class that Glide's annotation processor writes for the app's one AppGlideModule (processing
 * is off in this build): Glide.get loads it by this name and hands its options to the app module.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final AppGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        // The passed context is unused. The app module is built once here, and every call below
        // forwards to it.
        appGlideModule = new GlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // The app module's answer decides whether Glide also reads modules from the manifest.
        return appGlideModule.isManifestParsingEnabled();
    }
}
