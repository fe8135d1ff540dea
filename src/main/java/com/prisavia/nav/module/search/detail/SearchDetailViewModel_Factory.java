/*
 * Dagger factory that builds SearchDetailViewModel. get pulls a DataRepository from the provider
 * passed to create and hands it to newInstance, so each get call returns a new ViewModel.
 * newInstance lets generated code construct one directly from a repository it already holds.
 */
package com.prisavia.nav.module.search.detail;

import javax.inject.Provider;

import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import data.DataRepository;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class SearchDetailViewModel_Factory implements Factory<SearchDetailViewModel> {
  public final Provider<DataRepository> repositoryProvider;

  public SearchDetailViewModel_Factory(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchDetailViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static SearchDetailViewModel_Factory create(
      Provider<DataRepository> repositoryProvider) {
    return new SearchDetailViewModel_Factory(repositoryProvider);
  }

  public static SearchDetailViewModel newInstance(DataRepository repository) {
    return new SearchDetailViewModel(repository);
  }
}
