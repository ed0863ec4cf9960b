/*
 * Creates ActivityLevelsViewModel objects for Dagger. The factory's only dependency is an
 * AuthRepository provider. Each get resolves it and passes the repository to newInstance, which
 * calls the constructor.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.activityLevel;

import com.elsarex.fitizen.data.repository.auth.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityLevelsViewModel_Factory implements Factory<ActivityLevelsViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public ActivityLevelsViewModel_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ActivityLevelsViewModel get() {
    // The provider is consulted on every call, and a new view model is constructed each time.
    return newInstance(authRepositoryProvider.get());
  }

  /**
   * Stores the provider without calling it, so the repository is only looked up later in get.
   */
  public static ActivityLevelsViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new ActivityLevelsViewModel_Factory(authRepositoryProvider);
  }

  /**
   * Static entry point that builds the view model from a repository the caller has already
   * resolved, without going through a provider.
   */
  public static ActivityLevelsViewModel newInstance(AuthRepository authRepository) {
    return new ActivityLevelsViewModel(authRepository);
  }
}
