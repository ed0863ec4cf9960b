/*
 * Builds OTPChangeEmailViewModel instances for Dagger. The constructor stores a ProfileRepository
 * provider and an Application provider. Each get() pulls one value from each provider and passes
 * both to newInstance, which runs the view model constructor. The static create() wraps the two
 * providers in a new factory.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.otpChangeEmail;

import android.app.Application;

import com.elsarex.fitizen.data.repository.main.profile.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OTPChangeEmailViewModel_Factory implements Factory<OTPChangeEmailViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public OTPChangeEmailViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OTPChangeEmailViewModel get() {
    // Both providers are queried on every call, so whether the repository and application are
    // shared depends on how those providers are scoped, not on this class.
    return newInstance(profileRepositoryProvider.get(), applicationProvider.get());
  }

  public static OTPChangeEmailViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new OTPChangeEmailViewModel_Factory(profileRepositoryProvider, applicationProvider);
  }

  /**
   * Lets callers build the view model directly from ready objects without going through providers;
   * argument order matches the constructor.
   */
  public static OTPChangeEmailViewModel newInstance(ProfileRepository profileRepository,
      Application application) {
    return new OTPChangeEmailViewModel(profileRepository, application);
  }
}
