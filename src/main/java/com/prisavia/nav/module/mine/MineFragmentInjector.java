package com.prisavia.nav.module.mine;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's fragment component implements this. Hilt_MineFragment casts its component to it to
 * inject.
 */
@OriginatingElement(topLevelClass = MineFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MineFragmentInjector {
  void inject(MineFragment fragment);
}
