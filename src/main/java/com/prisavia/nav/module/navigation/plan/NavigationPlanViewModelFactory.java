package com.prisavia.nav.module.navigation.plan;

import a1.u490_2;

import android.content.Context;

import s0.u585_2;
import s0.u5e0_2;
import s0.u68e_2;
import s0.u84b_2;

@u5e0_2
@u585_2("dagger.hilt.android.qualifiers.ApplicationContext")
@u84b_2
public final class NavigationPlanViewModelFactory implements u68e_2<NavigationPlanViewModel> {
  public final u490_2<Context> contextProvider;

  /**
   * Holds a provider rather than a Context, so the Context is fetched each time get() is called.
   */
  public NavigationPlanViewModelFactory(u490_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NavigationPlanViewModel get() {
    // A new view model is built on every call; nothing is kept between calls.
    return provideNavigationPlanViewModel(contextProvider.get());
  }

  public static NavigationPlanViewModelFactory create(u490_2<Context> contextProvider) {
    return new NavigationPlanViewModelFactory(contextProvider);
  }

  /**
   * Static so generated code can build the view model without a factory instance.
   */
  public static NavigationPlanViewModel provideNavigationPlanViewModel(Context context) {
    return new NavigationPlanViewModel(context);
  }
}
