/*
 * Produces MyFirebaseCloudMessageViewModel instances. get resolves an AuthRepository from the held
 * provider and passes it through newInstance to the view model's constructor, creating a new view
 * model on each call.
 */
package com.elsarex.fitizen.service;

import com.elsarex.fitizen.data.repository.auth.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyFirebaseCloudMessageViewModel_Factory implements Factory<MyFirebaseCloudMessageViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public MyFirebaseCloudMessageViewModel_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public MyFirebaseCloudMessageViewModel get() {
    // The repository is resolved here at request time rather than when the factory is built, so
    // the factory can exist before any AuthRepository does.
    return newInstance(authRepositoryProvider.get());
  }

  public static MyFirebaseCloudMessageViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new MyFirebaseCloudMessageViewModel_Factory(authRepositoryProvider);
  }

  /**
   * Takes an already resolved repository, so code outside the provider path can build the view
   * model directly.
   */
  public static MyFirebaseCloudMessageViewModel newInstance(AuthRepository authRepository) {
    return new MyFirebaseCloudMessageViewModel(authRepository);
  }
}
