package com.prisavia.nav.module.navigation.plan;

import s0.u12f_2;
import s0.u585_2;
import s0.u5e0_2;
import s0.u68e_2;
import s0.u84b_2;

@u5e0_2
@u585_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@u84b_2
public final class ViewModelKeySetFactory implements u68e_2<String> {
  @Override
  public String get() {
    return provideViewModelKey();
  }

  public static ViewModelKeySetFactory create() {
    // The factory has no state, so one shared instance is returned.
    return InstanceHolder.INSTANCE;
  }

  public static String provideViewModelKey() {
    // The key from ViewModelKeyModule is passed through u12f_2.দ before it is returned.
    return u12f_2.দ(NavigationPlanViewModelHiltModules.ViewModelKeyModule.provideViewModelKey());
  }

  public static final class InstanceHolder {
    public static final ViewModelKeySetFactory INSTANCE = new ViewModelKeySetFactory();
  }
}
