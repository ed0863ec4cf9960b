/*
 * Builds WorkoutResultViewModel instances for Dagger. The stored Provider of WorkoutRepository is
 * asked for a repository on every get() call, and newInstance wraps it in a new view model.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.workoutResult;

import com.elsarex.fitizen.data.repository.main.workout.WorkoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkoutResultViewModel_Factory implements Factory<WorkoutResultViewModel> {
  private final Provider<WorkoutRepository> workoutRepositoryProvider;

  public WorkoutResultViewModel_Factory(Provider<WorkoutRepository> workoutRepositoryProvider) {
    this.workoutRepositoryProvider = workoutRepositoryProvider;
  }

  @Override
  public WorkoutResultViewModel get() {
    return newInstance(workoutRepositoryProvider.get());
  }

  public static WorkoutResultViewModel_Factory create(
      Provider<WorkoutRepository> workoutRepositoryProvider) {
    return new WorkoutResultViewModel_Factory(workoutRepositoryProvider);
  }

  /**
   * Static entry point that lets callers build the view model directly from a repository they
   * already hold, bypassing the provider.
   */
  public static WorkoutResultViewModel newInstance(WorkoutRepository workoutRepository) {
    return new WorkoutResultViewModel(workoutRepository);
  }
}
