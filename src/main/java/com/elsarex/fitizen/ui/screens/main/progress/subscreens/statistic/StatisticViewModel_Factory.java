/*
 * Supplies StatisticViewModel objects to Dagger. The factory keeps a ProgressRepository provider,
 * and get resolves a repository from it and passes it to newInstance. Callers that already hold a
 * repository can call newInstance directly.
 */
package com.elsarex.fitizen.ui.screens.main.progress.subscreens.statistic;

import com.elsarex.fitizen.data.repository.main.progress.ProgressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatisticViewModel_Factory implements Factory<StatisticViewModel> {
  private final Provider<ProgressRepository> progressRepositoryProvider;

  public StatisticViewModel_Factory(Provider<ProgressRepository> progressRepositoryProvider) {
    this.progressRepositoryProvider = progressRepositoryProvider;
  }

  @Override
  public StatisticViewModel get() {
    // The provider is queried on every call, and no view model is reused between calls.
    return newInstance(progressRepositoryProvider.get());
  }

  public static StatisticViewModel_Factory create(
      Provider<ProgressRepository> progressRepositoryProvider) {
    return new StatisticViewModel_Factory(progressRepositoryProvider);
  }

  public static StatisticViewModel newInstance(ProgressRepository progressRepository) {
    return new StatisticViewModel(progressRepository);
  }
}
