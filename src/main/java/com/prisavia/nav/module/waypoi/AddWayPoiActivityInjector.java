/*
 * Declares the Hilt entry point in the activity component that performs member injection on an
 * AddWayPoiActivity instance.
 */
package com.prisavia.nav.module.waypoi;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = AddWayPoiActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AddWayPoiActivityInjector {
  void inject(AddWayPoiActivity activity);
}
