/*
 * Factory for ProfileRepository. create stores a provider of FitnessApiService, and each get call
 * resolves that provider and builds a fresh repository around the result through newInstance.
 */
package com.elsarex.fitizen.data.repository.main.profile;

import com.elsarex.fitizen.data.remote.FitnessApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileRepository_Factory implements Factory<ProfileRepository> {
  private final Provider<FitnessApiService> fitnessApiServiceProvider;

  public ProfileRepository_Factory(Provider<FitnessApiService> fitnessApiServiceProvider) {
    this.fitnessApiServiceProvider = fitnessApiServiceProvider;
  }

  @Override
  public ProfileRepository get() {
    // The provider is resolved here rather than in the constructor, so the service is looked up
    // lazily, on each request.
    return newInstance(fitnessApiServiceProvider.get());
  }

  public static ProfileRepository_Factory create(
      Provider<FitnessApiService> fitnessApiServiceProvider) {
    return new ProfileRepository_Factory(fitnessApiServiceProvider);
  }

  public static ProfileRepository newInstance(FitnessApiService fitnessApiService) {
    return new ProfileRepository(fitnessApiService);
  }
}
