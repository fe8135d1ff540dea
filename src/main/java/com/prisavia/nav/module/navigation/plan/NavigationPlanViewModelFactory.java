/*
 * Builds NavigationPlanViewModel instances for Dagger. get() takes a Context from the stored
 * provider and passes it to the static provide method, which calls the view model's constructor.
 * create wraps a provider in a new factory, and the qualifier metadata marks the injected context
 * as the application context.
 */
package com.prisavia.nav.module.navigation.plan;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class NavigationPlanViewModelFactory implements Factory<NavigationPlanViewModel> {
  public final Provider<Context> contextProvider;

  public NavigationPlanViewModelFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NavigationPlanViewModel get() {
    return provideNavigationPlanViewModel(contextProvider.get());
  }

  public static NavigationPlanViewModelFactory create(Provider<Context> contextProvider) {
    return new NavigationPlanViewModelFactory(contextProvider);
  }

  public static NavigationPlanViewModel provideNavigationPlanViewModel(Context context) {
    return new NavigationPlanViewModel(context);
  }
}
