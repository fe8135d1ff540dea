package com.prisavia.nav.module.navigation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's activity component implements this. Hilt_NavigationActivity casts its component to it to
 * inject.
 */
@OriginatingElement(topLevelClass = NavigationActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface NavigationActivityInjector {
  void inject(NavigationActivity activity);
}
