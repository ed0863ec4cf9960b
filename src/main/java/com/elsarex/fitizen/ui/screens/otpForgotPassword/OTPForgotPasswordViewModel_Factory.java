/*
 * Creates OTPForgotPasswordViewModel objects for Dagger. An AuthRepository provider is captured at
 * construction, and each get() resolves a repository from it and passes that to newInstance.
 */
package com.elsarex.fitizen.ui.screens.otpForgotPassword;

import com.elsarex.fitizen.data.repository.auth.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OTPForgotPasswordViewModel_Factory implements Factory<OTPForgotPasswordViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public OTPForgotPasswordViewModel_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public OTPForgotPasswordViewModel get() {
    // Resolving the repository per call leaves its lifetime to whatever scope the provider
    // enforces, rather than fixing one repository for this factory.
    return newInstance(authRepositoryProvider.get());
  }

  public static OTPForgotPasswordViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new OTPForgotPasswordViewModel_Factory(authRepositoryProvider);
  }

  public static OTPForgotPasswordViewModel newInstance(AuthRepository authRepository) {
    return new OTPForgotPasswordViewModel(authRepository);
  }
}
