package com.prisavia.nav.module.navigation.plan;

import d0.ucbd_2;

import f0.u84b_2;

@ucbd_2(topLevelClass = NavigationPlanActivity.class)
@u84b_2
@p.u84b_2(r.ucbd_2.class)
public interface NavigationPlanActivityInjector {
  /**
   * Injects the dependencies into a NavigationPlanActivity instance.
   */
  void injectActivity(NavigationPlanActivity activity);
}
