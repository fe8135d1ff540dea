/*
 * Declares the Hilt entry point, installed in the activity component, through which a
 * NavigationPlanActivity receives its injected fields by calling inject.
 */
package com.prisavia.nav.module.navigation.plan;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = NavigationPlanActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface NavigationPlanActivityInjector {
  void inject(NavigationPlanActivity activity);
}
