/*
 * Dagger factory that supplies the SearchDetailViewModel key string to Hilt's ViewModel key set.
 * get and provideKey both read the string from SearchDetailViewModel_HiltModules.KeyModule and
 * pass it through a non-null check, while create returns the one shared instance kept in the
 * nested holder class.
 */
package com.prisavia.nav.module.search.detail;

import dagger.internal.Preconditions;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.Factory;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
@DaggerGenerated
public final class SearchDetailViewModelKeySet implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static SearchDetailViewModelKeySet create() {
    return SearchDetailViewModelKeySetHolder.instance();
  }

  public static String provideKey() {
    return Preconditions.checkNotNullFromProvides(SearchDetailViewModel_HiltModules.KeyModule.provide());
  }

  public static final class SearchDetailViewModelKeySetHolder {
    public static final SearchDetailViewModelKeySet INSTANCE = new SearchDetailViewModelKeySet();

    public static SearchDetailViewModelKeySet instance() {
      return INSTANCE;
    }
  }
}
