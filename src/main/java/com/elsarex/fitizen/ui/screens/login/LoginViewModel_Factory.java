/*
 * Builds LoginViewModel objects for Dagger. The constructor stores two providers, and each get()
 * call asks both of them for a value and passes those values to newInstance, which calls the
 * LoginViewModel constructor. create is a static wrapper around the constructor.
 */
package com.elsarex.fitizen.ui.screens.login;

import android.app.Application;

import com.elsarex.fitizen.data.repository.auth.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public LoginViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LoginViewModel get() {
    // The providers are read on every call, not once, so each LoginViewModel gets whatever the
    // providers return at that moment. The argument order must match newInstance: repository
    // first, Application second.
    return newInstance(authRepositoryProvider.get(), applicationProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new LoginViewModel_Factory(authRepositoryProvider, applicationProvider);
  }

  /**
   * Takes its arguments directly, so callers that already hold the dependencies can skip the
   * providers.
   */
  public static LoginViewModel newInstance(AuthRepository authRepository, Application context) {
    return new LoginViewModel(authRepository, context);
  }
}
