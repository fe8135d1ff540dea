/*
 * Dagger factory that builds a new SearchViewModel on each get, pulling the application context
 * and the repository from their providers at that moment. The static create wraps the providers in
 * a factory, and newInstance calls the constructor directly with values already in hand.
 */
package com.prisavia.nav.module.search;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import data.DataRepository;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class SearchViewModelFactory implements Factory<SearchViewModel> {
  public final Provider<Context> contextProvider;

  public final Provider<DataRepository> repositoryProvider;

  public SearchViewModelFactory(Provider<Context> contextProvider,
      Provider<DataRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchViewModel get() {
    // The providers are queried on every call, so each get returns a separate view model, which
    // the constructor sets up with its own GeocodeSearch.
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static SearchViewModelFactory create(Provider<Context> contextProvider,
      Provider<DataRepository> repositoryProvider) {
    return new SearchViewModelFactory(contextProvider, repositoryProvider);
  }

  public static SearchViewModel newInstance(Context context, DataRepository repository) {
    return new SearchViewModel(context, repository);
  }
}
