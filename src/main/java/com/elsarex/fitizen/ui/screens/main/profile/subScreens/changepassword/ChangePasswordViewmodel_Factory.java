/*
 * Builds ChangePasswordViewmodel objects for Dagger from a ProfileRepository Provider and an
 * Application Provider. get() takes one value from each Provider and passes them to the static
 * newInstance in constructor order, repository first and then application. create builds a factory
 * from the two Providers. newInstance builds a view model from objects that are already at hand.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.changepassword;

import android.app.Application;

import com.elsarex.fitizen.data.repository.main.profile.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordViewmodel_Factory implements Factory<ChangePasswordViewmodel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public ChangePasswordViewmodel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ChangePasswordViewmodel get() {
    // A new ChangePasswordViewmodel is built on every call, and both Providers are queried each
    // time.
    return newInstance(profileRepositoryProvider.get(), applicationProvider.get());
  }

  public static ChangePasswordViewmodel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new ChangePasswordViewmodel_Factory(profileRepositoryProvider, applicationProvider);
  }

  public static ChangePasswordViewmodel newInstance(ProfileRepository profileRepository,
      Application application) {
    return new ChangePasswordViewmodel(profileRepository, application);
  }
}
