/*
 * Hilt entry point on the activity component whose one method fills a BrowserActivity's injected
 * fields; Hilt_BrowserActivity casts its component to this type to call it.
 */
package com.prisavia.nav.module.browser;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BrowserActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
@SuppressWarnings("unchecked")
public interface BrowserActivityInjector {
  void inject(BrowserActivity activity);
}
