/*
 * Produces UserRegisterViewModel objects for Dagger. The constructor stores an AuthRepository
 * provider, and get() asks it for a repository each time, then hands that repository to
 * newInstance.
 */
package com.elsarex.fitizen.ui.screens.register.createAccount;

import com.elsarex.fitizen.data.repository.auth.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRegisterViewModel_Factory implements Factory<UserRegisterViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public UserRegisterViewModel_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public UserRegisterViewModel get() {
    return newInstance(authRepositoryProvider.get());
  }

  public static UserRegisterViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new UserRegisterViewModel_Factory(authRepositoryProvider);
  }

  /**
   * Lets a caller that already has an AuthRepository build the view model directly, without going
   * through a provider.
   */
  public static UserRegisterViewModel newInstance(AuthRepository authRepository) {
    return new UserRegisterViewModel(authRepository);
  }
}
