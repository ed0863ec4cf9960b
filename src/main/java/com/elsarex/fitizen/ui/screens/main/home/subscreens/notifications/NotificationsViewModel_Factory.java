/*
 * Supplies NotificationsViewModel objects for Dagger from a single HomeRepository provider. Each
 * get() call reads the provider and passes the result to newInstance, which calls the constructor.
 * create is a static alternative to the constructor.
 */
package com.elsarex.fitizen.ui.screens.main.home.subscreens.notifications;

import com.elsarex.fitizen.data.repository.main.home.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsViewModel_Factory implements Factory<NotificationsViewModel> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  public NotificationsViewModel_Factory(Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public NotificationsViewModel get() {
    // The provider is read on each call, so two NotificationsViewModel objects share a repository
    // only if the provider returns the same object both times.
    return newInstance(homeRepositoryProvider.get());
  }

  public static NotificationsViewModel_Factory create(
      Provider<HomeRepository> homeRepositoryProvider) {
    return new NotificationsViewModel_Factory(homeRepositoryProvider);
  }

  public static NotificationsViewModel newInstance(HomeRepository homeRepository) {
    return new NotificationsViewModel(homeRepository);
  }
}
