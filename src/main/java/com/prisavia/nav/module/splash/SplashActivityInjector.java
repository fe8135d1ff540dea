/*
 * Entry point in the activity component through which Hilt_SplashActivity's inject method supplies
 * SplashActivity's dependencies.
 */
package com.prisavia.nav.module.splash;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
        topLevelClass = SplashActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SplashActivityInjector {
  void inject(SplashActivity activity);
}
