/*
 * Supplies ForgotPasswordModel view models. get resolves an AuthRepository from the stored
 * provider and passes it to newInstance, which constructs a new model on every call.
 */
package com.elsarex.fitizen.ui.screens.forgotPassword;

import com.elsarex.fitizen.data.repository.auth.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordModel_Factory implements Factory<ForgotPasswordModel> {
  /**
   * The provider is read lazily inside get rather than in the constructor, so the repository is
   * fetched only when a model is requested.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  public ForgotPasswordModel_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ForgotPasswordModel get() {
    return newInstance(authRepositoryProvider.get());
  }

  public static ForgotPasswordModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new ForgotPasswordModel_Factory(authRepositoryProvider);
  }

  public static ForgotPasswordModel newInstance(AuthRepository authRepository) {
    return new ForgotPasswordModel(authRepository);
  }
}
