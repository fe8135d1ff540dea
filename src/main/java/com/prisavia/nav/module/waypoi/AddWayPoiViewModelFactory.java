package com.prisavia.nav.module.waypoi;

import inject.Provider;

import binding.GeneratedMarker;
import binding.QualifierInfo;
import binding.ScopeInfo;
import binding.Supplier;

import data.SdkAdapter;

/**
 * Creates AddWayPoiViewModel, fetching the SdkAdapter from its provider on each get, so every call
 * returns a new view model.
 */
@QualifierInfo
@ScopeInfo
@GeneratedMarker
public final class AddWayPoiViewModelFactory implements Supplier<AddWayPoiViewModel> {
  public final Provider<SdkAdapter> repositoryProvider;

  public AddWayPoiViewModelFactory(Provider<SdkAdapter> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddWayPoiViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static AddWayPoiViewModelFactory create(Provider<SdkAdapter> repositoryProvider) {
    return new AddWayPoiViewModelFactory(repositoryProvider);
  }

  /**
   * Static entry point so callers can build the view model without a factory instance.
   */
  public static AddWayPoiViewModel newInstance(SdkAdapter repository) {
    return new AddWayPoiViewModel(repository);
  }
}
