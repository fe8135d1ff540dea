package com.prisavia.nav.module.mine.aboutus;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's activity component implements this. Hilt_AboutUsActivity casts its component to it to
 * inject.
 */
@OriginatingElement(topLevelClass = AboutUsActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AboutUsActivityInjector {
  void inject(AboutUsActivity activity);
}
