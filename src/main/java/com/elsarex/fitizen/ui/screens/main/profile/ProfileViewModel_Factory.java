/*
 * Builds ProfileViewModel objects for Dagger from a ProfileRepository provider and an Application
 * provider. The constructor stores both providers, and each get() call asks both for a value and
 * passes the results to newInstance, which calls the ProfileViewModel constructor. create is a
 * static wrapper around the constructor.
 */
package com.elsarex.fitizen.ui.screens.main.profile;

import android.app.Application;

import com.elsarex.fitizen.data.repository.main.profile.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public ProfileViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Both providers are read on every call, with no caching here. The repository must come first
    // to match newInstance.
    return newInstance(profileRepositoryProvider.get(), applicationProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new ProfileViewModel_Factory(profileRepositoryProvider, applicationProvider);
  }

  /**
   * The Application is passed under the parameter name context, second, just as the
   * ProfileViewModel constructor takes it.
   */
  public static ProfileViewModel newInstance(ProfileRepository profileRepository,
      Application context) {
    return new ProfileViewModel(profileRepository, context);
  }
}
