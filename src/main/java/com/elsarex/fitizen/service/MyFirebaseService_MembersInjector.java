/*
 * Fills the injected field of an existing MyFirebaseService. injectMembers asks the stored
 * provider for an AuthRepository and writes it into the service through injectAuthRepository.
 */
package com.elsarex.fitizen.service;

import com.elsarex.fitizen.data.repository.auth.AuthRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFirebaseService_MembersInjector implements MembersInjector<MyFirebaseService> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public MyFirebaseService_MembersInjector(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  public static MembersInjector<MyFirebaseService> create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new MyFirebaseService_MembersInjector(authRepositoryProvider);
  }

  @Override
  public void injectMembers(MyFirebaseService instance) {
    injectAuthRepository(instance, authRepositoryProvider.get());
  }

  public static void injectAuthRepository(MyFirebaseService instance,
      AuthRepository authRepository) {
    // This is a direct field assignment, so authRepository must not be private and must be
    // reachable from this package. Running injection twice overwrites the earlier value.
    instance.authRepository = authRepository;
  }
}
