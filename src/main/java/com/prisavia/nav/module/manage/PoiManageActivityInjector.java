package com.prisavia.nav.module.manage;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's activity component implements this. Hilt_PoiManageActivity casts its component to it to
 * inject the activity.
 */
@OriginatingElement(topLevelClass = PoiManageActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PoiManageActivityInjector {
  void inject(PoiManageActivity activity);
}
