package com.prisavia.nav.module.homepage;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = HomepageFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HomepageFragmentInjector {
  /**
   * Hilt_HomepageFragment casts its fragment component to this type to inject HomepageFragment's
   * fields.
   */
  void inject(HomepageFragment fragment);
}
