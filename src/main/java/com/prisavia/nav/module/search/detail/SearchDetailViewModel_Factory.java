package com.prisavia.nav.module.search.detail;

import inject.Provider;

import support.Injected;
import support.ScopeMetadata;
import support.Generated;
import support.Supplier;

import repository.PoiRepository;

@Injected
@ScopeMetadata
@Generated
public final class SearchDetailViewModel_Factory implements Supplier<SearchDetailViewModel> {
  public final Provider<PoiRepository> repositoryProvider;

  public SearchDetailViewModel_Factory(Provider<PoiRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchDetailViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static SearchDetailViewModel_Factory create(
      Provider<PoiRepository> repositoryProvider) {
    return new SearchDetailViewModel_Factory(repositoryProvider);
  }

  public static SearchDetailViewModel newInstance(PoiRepository repository) {
    return new SearchDetailViewModel(repository);
  }
}
