/*
 * Builds EmailConfirmViewModel objects for Dagger from two stored providers, one for
 * AuthRepository and one for Application. get asks each provider for its value and hands both to
 * newInstance, which runs the constructor. create only wraps the providers, so nothing is resolved
 * until get is called.
 */
package com.elsarex.fitizen.ui.screens.register.emailConfirmOTP;

import android.app.Application;

import com.elsarex.fitizen.data.repository.auth.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmailConfirmViewModel_Factory implements Factory<EmailConfirmViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public EmailConfirmViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EmailConfirmViewModel get() {
    // Both providers are queried on every call, and newInstance always uses new, so each get
    // returns a distinct view model even if the providers return shared dependencies.
    return newInstance(authRepositoryProvider.get(), applicationProvider.get());
  }

  public static EmailConfirmViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider, Provider<Application> applicationProvider) {
    return new EmailConfirmViewModel_Factory(authRepositoryProvider, applicationProvider);
  }

  /**
   * Argument order follows the EmailConfirmViewModel constructor: repository first, then
   * application.
   */
  public static EmailConfirmViewModel newInstance(AuthRepository authRepository,
      Application application) {
    return new EmailConfirmViewModel(authRepository, application);
  }
}
