/*
 * Builds TabAllHistoryViewModel objects for Dagger. get asks the stored provider for a
 * ProgressRepository and passes it to newInstance, which runs the constructor. create only wraps a
 * provider in a new factory, so nothing is resolved until get runs.
 */
package com.elsarex.fitizen.ui.screens.main.progress.subscreens.history.taball;

import com.elsarex.fitizen.data.repository.main.progress.ProgressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TabAllHistoryViewModel_Factory implements Factory<TabAllHistoryViewModel> {
  private final Provider<ProgressRepository> progressRepositoryProvider;

  public TabAllHistoryViewModel_Factory(Provider<ProgressRepository> progressRepositoryProvider) {
    this.progressRepositoryProvider = progressRepositoryProvider;
  }

  @Override
  public TabAllHistoryViewModel get() {
    // Nothing is cached here, so each call returns a new view model and queries the provider
    // again.
    return newInstance(progressRepositoryProvider.get());
  }

  public static TabAllHistoryViewModel_Factory create(
      Provider<ProgressRepository> progressRepositoryProvider) {
    return new TabAllHistoryViewModel_Factory(progressRepositoryProvider);
  }

  public static TabAllHistoryViewModel newInstance(ProgressRepository progressRepository) {
    return new TabAllHistoryViewModel(progressRepository);
  }
}
