package com.prisavia.nav.module.splash;

import codegen.OriginatingElement;

import internal.EntryPoint;

import hilt.InstallIn;

import components.SingletonComponent;

/**
 * Entry point through which the generated base class injects SplashActivity from the singleton
 * component.
 */
@OriginatingElement(
        topLevelClass = SplashActivity.class
)
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface SplashActivityInjector {
  void injectActivity(SplashActivity activity);
}
