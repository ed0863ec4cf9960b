/*
 * Creates TabActivitiesHistoryViewModel instances for Dagger. get() takes a ProgressRepository
 * from the stored provider and passes it to newInstance, which calls the constructor. create()
 * wraps a provider in a fresh factory.
 */
package com.elsarex.fitizen.ui.screens.main.progress.subscreens.history.tabactivities;

import com.elsarex.fitizen.data.repository.main.progress.ProgressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TabActivitiesHistoryViewModel_Factory implements Factory<TabActivitiesHistoryViewModel> {
  private final Provider<ProgressRepository> progressRepositoryProvider;

  public TabActivitiesHistoryViewModel_Factory(
      Provider<ProgressRepository> progressRepositoryProvider) {
    this.progressRepositoryProvider = progressRepositoryProvider;
  }

  @Override
  public TabActivitiesHistoryViewModel get() {
    // Builds a new view model on every call. Whether repeated calls share a repository is decided
    // by the provider's scope, not here.
    return newInstance(progressRepositoryProvider.get());
  }

  public static TabActivitiesHistoryViewModel_Factory create(
      Provider<ProgressRepository> progressRepositoryProvider) {
    return new TabActivitiesHistoryViewModel_Factory(progressRepositoryProvider);
  }

  public static TabActivitiesHistoryViewModel newInstance(
      ProgressRepository progressRepository) {
    return new TabActivitiesHistoryViewModel(progressRepository);
  }
}
