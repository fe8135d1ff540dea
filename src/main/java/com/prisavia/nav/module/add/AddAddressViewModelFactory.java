package com.prisavia.nav.module.add;

import factory.DaggerGenerated;
import factory.Factory;
import factory.QualifierMetadata;
import factory.ScopeMetadata;
import inject.Provider;
import repository.AddressRepository;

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
  public final Provider<AddressRepository> repositoryProvider;

  public AddAddressViewModelFactory(Provider<AddressRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddAddressViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static AddAddressViewModelFactory create(Provider<AddressRepository> repositoryProvider) {
    return new AddAddressViewModelFactory(repositoryProvider);
  }

  public static AddAddressViewModel newInstance(AddressRepository repository) {
    return new AddAddressViewModel(repository);
  }
}
