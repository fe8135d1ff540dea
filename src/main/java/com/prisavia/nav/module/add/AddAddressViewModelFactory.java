/*
 * Dagger factory that builds an AddAddressViewModel by taking a DataRepository from its provider
 * on each get call, so every call returns a new view model. The static create and newInstance
 * methods let other Dagger code build the factory or the view model directly.
 */
package com.prisavia.nav.module.add;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import data.DataRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AddAddressViewModelFactory implements Factory<AddAddressViewModel> {
  public final Provider<DataRepository> repositoryProvider;

  public AddAddressViewModelFactory(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddAddressViewModel get() {
    // The repository is fetched when get runs, not when the factory is built, so the provider
    // decides whether view models share one repository.
    return newInstance(repositoryProvider.get());
  }

  public static AddAddressViewModelFactory create(Provider<DataRepository> repositoryProvider) {
    return new AddAddressViewModelFactory(repositoryProvider);
  }

  public static AddAddressViewModel newInstance(DataRepository repository) {
    return new AddAddressViewModel(repository);
  }
}
