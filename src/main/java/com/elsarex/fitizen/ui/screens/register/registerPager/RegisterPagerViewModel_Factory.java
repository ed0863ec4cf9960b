/*
 * Builds RegisterPagerViewModel objects for Dagger from an AuthRepository provider and an
 * Application provider held in final fields. get resolves both providers and passes the results to
 * newInstance, which calls the constructor. create just stores the providers, so the dependencies
 * are resolved on each get and not when the factory is built.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager;

import android.app.Application;

import com.elsarex.fitizen.data.repository.auth.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPagerViewModel_Factory implements Factory<RegisterPagerViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public RegisterPagerViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RegisterPagerViewModel get() {
    // Providers are read on each call, and the constructor runs every time, so repeated get calls
    // never return the same RegisterPagerViewModel.
    return newInstance(authRepositoryProvider.get(), applicationProvider.get());
  }

  public static RegisterPagerViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider, Provider<Application> applicationProvider) {
    return new RegisterPagerViewModel_Factory(authRepositoryProvider, applicationProvider);
  }

  /**
   * Parameters match the view model constructor's order, repository before application, so both
   * stay in step if the constructor changes.
   */
  public static RegisterPagerViewModel newInstance(AuthRepository authRepository,
      Application application) {
    return new RegisterPagerViewModel(authRepository, application);
  }
}
