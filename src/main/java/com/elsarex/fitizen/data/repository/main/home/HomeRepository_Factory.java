/*
 * Supplies HomeRepository objects to Dagger. get asks the stored provider for a FitnessApiService
 * and passes it through newInstance to the constructor, so every call yields a new repository.
 */
package com.elsarex.fitizen.data.repository.main.home;

import com.elsarex.fitizen.data.remote.FitnessApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeRepository_Factory implements Factory<HomeRepository> {
  private final Provider<FitnessApiService> fitnessApiServiceProvider;

  public HomeRepository_Factory(Provider<FitnessApiService> fitnessApiServiceProvider) {
    this.fitnessApiServiceProvider = fitnessApiServiceProvider;
  }

  @Override
  public HomeRepository get() {
    return newInstance(fitnessApiServiceProvider.get());
  }

  /**
   * create only wraps the provider, and no service is fetched until get runs.
   */
  public static HomeRepository_Factory create(
      Provider<FitnessApiService> fitnessApiServiceProvider) {
    return new HomeRepository_Factory(fitnessApiServiceProvider);
  }

  public static HomeRepository newInstance(FitnessApiService fitnessApiService) {
    return new HomeRepository(fitnessApiService);
  }
}
