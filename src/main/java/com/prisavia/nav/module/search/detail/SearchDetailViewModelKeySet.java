package com.prisavia.nav.module.search.detail;

import support.Checks;
import support.Generated;
import support.ScopeMetadata;
import support.Injected;
import support.Supplier;

@Injected("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
@Generated
public final class SearchDetailViewModelKeySet implements Supplier<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static SearchDetailViewModelKeySet create() {
    return SearchDetailViewModelKeySetHolder.instance();
  }

  public static String provideKey() {
    return Checks.requireNonNull(SearchDetailViewModel_HiltModules.KeyModule.provide());
  }

  public static final class SearchDetailViewModelKeySetHolder {
    public static final SearchDetailViewModelKeySet INSTANCE = new SearchDetailViewModelKeySet();

    public static SearchDetailViewModelKeySet instance() {
      return INSTANCE;
    }
  }
}
