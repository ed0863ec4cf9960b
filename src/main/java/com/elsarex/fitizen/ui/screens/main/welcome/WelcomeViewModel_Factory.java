/*
 * Creates WelcomeViewModel objects from an AuthRepository provider. get resolves the repository
 * and forwards it to newInstance, which calls the constructor. create is a static shortcut for
 * building the factory.
 */
package com.elsarex.fitizen.ui.screens.main.welcome;

import com.elsarex.fitizen.data.repository.auth.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomeViewModel_Factory implements Factory<WelcomeViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public WelcomeViewModel_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public WelcomeViewModel get() {
    // The AuthRepository is resolved at call time, so scoping is left to the provider.
    return newInstance(authRepositoryProvider.get());
  }

  public static WelcomeViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider) {
    return new WelcomeViewModel_Factory(authRepositoryProvider);
  }

  public static WelcomeViewModel newInstance(AuthRepository authRepository) {
    return new WelcomeViewModel(authRepository);
  }
}
