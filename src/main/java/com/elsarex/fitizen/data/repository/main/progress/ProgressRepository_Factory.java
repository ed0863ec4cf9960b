/*
 * Creates ProgressRepository instances on demand. The only input is a FitnessApiService, which get
 * obtains from the held provider and passes to the repository constructor through newInstance.
 */
package com.elsarex.fitizen.data.repository.main.progress;

import com.elsarex.fitizen.data.remote.FitnessApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgressRepository_Factory implements Factory<ProgressRepository> {
  /**
   * The field is final and set once, and get reads it on every call. Whether the service instance
   * is shared therefore depends on the provider's own scoping.
   */
  private final Provider<FitnessApiService> fitnessApiServiceProvider;

  public ProgressRepository_Factory(Provider<FitnessApiService> fitnessApiServiceProvider) {
    this.fitnessApiServiceProvider = fitnessApiServiceProvider;
  }

  @Override
  public ProgressRepository get() {
    return newInstance(fitnessApiServiceProvider.get());
  }

  public static ProgressRepository_Factory create(
      Provider<FitnessApiService> fitnessApiServiceProvider) {
    return new ProgressRepository_Factory(fitnessApiServiceProvider);
  }

  public static ProgressRepository newInstance(FitnessApiService fitnessApiService) {
    return new ProgressRepository(fitnessApiService);
  }
}
