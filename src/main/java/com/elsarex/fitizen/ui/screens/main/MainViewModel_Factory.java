/*
 * Builds MainViewModel objects for Dagger. The constructor stores two providers, and each get()
 * call asks both of them for a value and hands those values to newInstance, which calls the
 * MainViewModel constructor. create is a static wrapper around the constructor.
 */
package com.elsarex.fitizen.ui.screens.main;

import android.app.Application;

import com.elsarex.fitizen.data.repository.auth.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public MainViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MainViewModel get() {
    // Both providers are queried on every call, so no dependency is cached here. The
    // AuthRepository must come first to match the newInstance signature.
    return newInstance(authRepositoryProvider.get(), applicationProvider.get());
  }

  public static MainViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new MainViewModel_Factory(authRepositoryProvider, applicationProvider);
  }

  /**
   * Passes the Application through under the parameter name context, in the same position as the
   * MainViewModel constructor expects it.
   */
  public static MainViewModel newInstance(AuthRepository authRepository, Application context) {
    return new MainViewModel(authRepository, context);
  }
}
