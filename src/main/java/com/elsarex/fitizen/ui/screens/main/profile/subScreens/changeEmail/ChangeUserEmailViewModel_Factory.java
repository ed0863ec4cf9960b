/*
 * Builds ChangeUserEmailViewModel objects for Dagger. The factory holds a Provider of
 * ProfileRepository, and each get() takes one repository from it and passes it to the static
 * newInstance, which calls the view model constructor. create wraps a given Provider in a new
 * factory.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.changeEmail;

import com.elsarex.fitizen.data.repository.main.profile.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeUserEmailViewModel_Factory implements Factory<ChangeUserEmailViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public ChangeUserEmailViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public ChangeUserEmailViewModel get() {
    // Each call asks the Provider again and builds a new view model; nothing is cached in this
    // factory.
    return newInstance(profileRepositoryProvider.get());
  }

  public static ChangeUserEmailViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new ChangeUserEmailViewModel_Factory(profileRepositoryProvider);
  }

  public static ChangeUserEmailViewModel newInstance(ProfileRepository profileRepository) {
    return new ChangeUserEmailViewModel(profileRepository);
  }
}
