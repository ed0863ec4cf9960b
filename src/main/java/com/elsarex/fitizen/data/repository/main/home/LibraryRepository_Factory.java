/*
 * Produces LibraryRepository objects for the dependency graph. Each one is built from a
 * FitnessApiService that is fetched from the stored provider at the moment get is called.
 */
package com.elsarex.fitizen.data.repository.main.home;

import com.elsarex.fitizen.data.remote.FitnessApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LibraryRepository_Factory implements Factory<LibraryRepository> {
  private final Provider<FitnessApiService> fitnessApiServiceProvider;

  public LibraryRepository_Factory(Provider<FitnessApiService> fitnessApiServiceProvider) {
    this.fitnessApiServiceProvider = fitnessApiServiceProvider;
  }

  @Override
  public LibraryRepository get() {
    return newInstance(fitnessApiServiceProvider.get());
  }

  public static LibraryRepository_Factory create(
      Provider<FitnessApiService> fitnessApiServiceProvider) {
    return new LibraryRepository_Factory(fitnessApiServiceProvider);
  }

  /**
   * get uses this static entry point. It can also be called directly when a FitnessApiService is
   * already at hand, which skips the provider.
   */
  public static LibraryRepository newInstance(FitnessApiService fitnessApiService) {
    return new LibraryRepository(fitnessApiService);
  }
}
