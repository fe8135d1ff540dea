/*
 * Dagger factory for the view model, used by Hilt when the screen requests one.
 */
package com.prisavia.nav.module.waypoi;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;

import data.DataRepository;

/**
 * Creates AddWayPoiViewModel, fetching the DataRepository from its provider on each get, so every call
 * returns a new view model.
 */
@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class AddWayPoiViewModelFactory implements Factory<AddWayPoiViewModel> {
  public final Provider<DataRepository> repositoryProvider;

  public AddWayPoiViewModelFactory(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddWayPoiViewModel get() {
    // The repository is fetched on each call rather than stored, so the provider's own scoping
    // decides which instance is shared.
    return newInstance(repositoryProvider.get());
  }

  public static AddWayPoiViewModelFactory create(Provider<DataRepository> repositoryProvider) {
    return new AddWayPoiViewModelFactory(repositoryProvider);
  }

  /**
   * Static path that lets generated component code build the view model without a factory
   * instance.
   */
  public static AddWayPoiViewModel newInstance(DataRepository repository) {
    return new AddWayPoiViewModel(repository);
  }
}
