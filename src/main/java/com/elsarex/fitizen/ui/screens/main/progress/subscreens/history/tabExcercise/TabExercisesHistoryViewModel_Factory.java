/*
 * Creates TabExercisesHistoryViewModel instances for Dagger. The stored ProgressRepository
 * provider is queried on each get(), and the result is passed to newInstance, which calls the view
 * model constructor. create() builds a new factory around a given provider.
 */
package com.elsarex.fitizen.ui.screens.main.progress.subscreens.history.tabExcercise;

import com.elsarex.fitizen.data.repository.main.progress.ProgressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TabExercisesHistoryViewModel_Factory implements Factory<TabExercisesHistoryViewModel> {
  private final Provider<ProgressRepository> progressRepositoryProvider;

  public TabExercisesHistoryViewModel_Factory(
      Provider<ProgressRepository> progressRepositoryProvider) {
    this.progressRepositoryProvider = progressRepositoryProvider;
  }

  @Override
  public TabExercisesHistoryViewModel get() {
    // Each call yields a new view model and asks the provider for a repository again; sharing
    // depends only on that provider's scope.
    return newInstance(progressRepositoryProvider.get());
  }

  public static TabExercisesHistoryViewModel_Factory create(
      Provider<ProgressRepository> progressRepositoryProvider) {
    return new TabExercisesHistoryViewModel_Factory(progressRepositoryProvider);
  }

  public static TabExercisesHistoryViewModel newInstance(
      ProgressRepository progressRepository) {
    return new TabExercisesHistoryViewModel(progressRepository);
  }
}
