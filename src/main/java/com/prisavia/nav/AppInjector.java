package com.prisavia.nav;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = App.class)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface AppInjector {
  /**
   * Called by Hilt_App.hiltInternalInject, at most once per app, to fill App's injected fields.
   */
  void inject(App app);
}
