/*
 * Builds EditProfileViewModel objects for Dagger from a ProfileRepository Provider and an
 * AuthRepository Provider. get() takes one of each and passes them to the static newInstance,
 * profile repository first, matching the view model constructor. create builds a factory from the
 * two Providers. newInstance lets callers build the view model from repositories they already
 * hold.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.editProfile;

import com.elsarex.fitizen.data.repository.auth.AuthRepository;
import com.elsarex.fitizen.data.repository.main.profile.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfileViewModel_Factory implements Factory<EditProfileViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public EditProfileViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public EditProfileViewModel get() {
    // The two repositories are fetched in field order each time. Every call yields a new view
    // model.
    return newInstance(profileRepositoryProvider.get(), authRepositoryProvider.get());
  }

  public static EditProfileViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new EditProfileViewModel_Factory(profileRepositoryProvider, authRepositoryProvider);
  }

  public static EditProfileViewModel newInstance(ProfileRepository profileRepository,
      AuthRepository authRepository) {
    return new EditProfileViewModel(profileRepository, authRepository);
  }
}
