package com.prisavia.nav.module.waypoi;

import codegen.ComponentBinding;

import install.Modules;

import modules.ActivityModule;

import support.InstallTarget;

@ComponentBinding(topLevelClass = AddWayPoiActivity.class)
@InstallTarget
@Modules(ActivityModule.class)
public interface AppSection {
  /**
   * Injects the activity's fields from the activity-level component.
   */
  void inject(AddWayPoiActivity activity);
}
