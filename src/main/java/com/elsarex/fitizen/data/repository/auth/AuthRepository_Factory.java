/*
 * Builds AuthRepository instances for Dagger. Each call to get pulls a FitnessApiService from the
 * held provider and hands it to the repository constructor through newInstance.
 */
package com.elsarex.fitizen.data.repository.auth;

import com.elsarex.fitizen.data.remote.FitnessApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepository_Factory implements Factory<AuthRepository> {
  /**
   * This is the source of the API service. It is queried once per get call, so the provider's own
   * scoping decides whether repositories share one service.
   */
  private final Provider<FitnessApiService> fitnessApiServiceProvider;

  public AuthRepository_Factory(Provider<FitnessApiService> fitnessApiServiceProvider) {
    this.fitnessApiServiceProvider = fitnessApiServiceProvider;
  }

  @Override
  public AuthRepository get() {
    return newInstance(fitnessApiServiceProvider.get());
  }

  public static AuthRepository_Factory create(
      Provider<FitnessApiService> fitnessApiServiceProvider) {
    return new AuthRepository_Factory(fitnessApiServiceProvider);
  }

  public static AuthRepository newInstance(FitnessApiService fitnessApiService) {
    return new AuthRepository(fitnessApiService);
  }
}
