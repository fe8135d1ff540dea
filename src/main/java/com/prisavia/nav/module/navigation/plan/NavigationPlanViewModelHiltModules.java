package com.prisavia.nav.module.navigation.plan;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import n.u29f_2;
import n.u68e_2;

import p.u84b_2;

import r.ueb3_2;

import u0.u570_2;

@d0.ucbd_2(topLevelClass = NavigationPlanViewModel.class)
public final class NavigationPlanViewModelHiltModules {

  @u84b_2(ueb3_2.class)
  @u68e_2
  public abstract static class ViewModelBindsModule {

    /**
     * This key must match the string returned by provideViewModelKey so the map lookup finds this
     * binding.
     */
    @u0.u68e_2("com.prisavia.nav.module.navigation.plan.NavigationPlanViewModel")
    @n.ucbd_2
    @HiltViewModelMap
    @u570_2
    public abstract ViewModel bindViewModel(NavigationPlanViewModel viewModel);
  }

  @u84b_2(r.u197_2.class)
  @u68e_2
  public static final class ViewModelKeyModule {

    @u0.u84b_2
    @u29f_2
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // The fully qualified class name is used as the view model key; it must stay equal to the
      // key in the binding above.
      return "com.prisavia.nav.module.navigation.plan.NavigationPlanViewModel";
    }
  }
}
