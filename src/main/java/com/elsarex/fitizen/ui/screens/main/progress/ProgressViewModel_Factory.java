/*
 * Creates ProgressViewModel instances for Dagger from a single ProgressRepository provider. get()
 * fetches a repository on each call and hands it to newInstance, which runs the constructor.
 * create() wraps a given provider in a new factory.
 */
package com.elsarex.fitizen.ui.screens.main.progress;

import com.elsarex.fitizen.data.repository.main.progress.ProgressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgressViewModel_Factory implements Factory<ProgressViewModel> {
  private final Provider<ProgressRepository> progressRepositoryProvider;

  public ProgressViewModel_Factory(Provider<ProgressRepository> progressRepositoryProvider) {
    this.progressRepositoryProvider = progressRepositoryProvider;
  }

  @Override
  public ProgressViewModel get() {
    // A fresh view model is built on every call. The factory keeps no instance of its own, so any
    // caching has to happen in the caller.
    return newInstance(progressRepositoryProvider.get());
  }

  public static ProgressViewModel_Factory create(
      Provider<ProgressRepository> progressRepositoryProvider) {
    return new ProgressViewModel_Factory(progressRepositoryProvider);
  }

  public static ProgressViewModel newInstance(ProgressRepository progressRepository) {
    return new ProgressViewModel(progressRepository);
  }
}
