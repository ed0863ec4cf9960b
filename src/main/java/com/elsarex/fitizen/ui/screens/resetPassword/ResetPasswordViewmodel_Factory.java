/*
 * Builds ResetPasswordViewmodel objects for Dagger from one stored AuthRepository provider. get
 * resolves the provider and hands the repository to newInstance, which calls the constructor.
 */
package com.elsarex.fitizen.ui.screens.resetPassword;

import com.elsarex.fitizen.data.repository.auth.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPasswordViewmodel_Factory implements Factory<ResetPasswordViewmodel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public ResetPasswordViewmodel_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ResetPasswordViewmodel get() {
    // Each call reads the provider again and constructs a new view model.
    return newInstance(authRepositoryProvider.get());
  }

  /**
   * Wraps the provider without resolving it, deferring the repository lookup until get.
   */
  public static ResetPasswordViewmodel_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new ResetPasswordViewmodel_Factory(authRepositoryProvider);
  }

  /**
   * Lets code that already holds a repository build the view model directly.
   */
  public static ResetPasswordViewmodel newInstance(AuthRepository authRepository) {
    return new ResetPasswordViewmodel(authRepository);
  }
}
