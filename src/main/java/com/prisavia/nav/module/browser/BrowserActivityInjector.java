package com.prisavia.nav.module.browser;

import codegen.OriginatingElement;
import components.ActivityComponent;
import hilt.InstallIn;
import internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BrowserActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
@SuppressWarnings("unchecked")
public interface BrowserActivityInjector {
  void inject(BrowserActivity activity);
}
