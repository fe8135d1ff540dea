package com.prisavia.nav.module.search;

import inject.Provider;

import android.content.Context;

import internal.DaggerGenerated;
import internal.Factory;
import internal.QualifierMetadata;
import internal.ScopeMetadata;

import data.SearchRepository;

/**
 * Builds SearchViewModel from the context and repository providers. A fresh instance is made on
 * every get().
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class SearchViewModelFactory implements Factory<SearchViewModel> {
  public final Provider<Context> contextProvider;

  public final Provider<SearchRepository> repositoryProvider;

  public SearchViewModelFactory(Provider<Context> contextProvider,
      Provider<SearchRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchViewModel get() {
    // Each call pulls new values from both providers and then constructs a new view model.
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static SearchViewModelFactory create(Provider<Context> contextProvider,
      Provider<SearchRepository> repositoryProvider) {
    return new SearchViewModelFactory(contextProvider, repositoryProvider);
  }

  /**
   * Direct constructor path. Callers with instances already in hand can use it without providers.
   */
  public static SearchViewModel newInstance(Context context, SearchRepository repository) {
    return new SearchViewModel(context, repository);
  }
}
