/*
 * Provides ActivityViewModel objects to Dagger from a WorkoutRepository provider. get pulls a
 * repository and calls newInstance, and newInstance runs the constructor. create returns a fresh
 * factory around the given provider.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity;

import com.elsarex.fitizen.data.repository.main.workout.WorkoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityViewModel_Factory implements Factory<ActivityViewModel> {
  private final Provider<WorkoutRepository> workoutRepositoryProvider;

  public ActivityViewModel_Factory(Provider<WorkoutRepository> workoutRepositoryProvider) {
    this.workoutRepositoryProvider = workoutRepositoryProvider;
  }

  @Override
  public ActivityViewModel get() {
    // This returns a new view model on each call, and repository sharing depends on the provider's
    // scope.
    return newInstance(workoutRepositoryProvider.get());
  }

  public static ActivityViewModel_Factory create(
      Provider<WorkoutRepository> workoutRepositoryProvider) {
    return new ActivityViewModel_Factory(workoutRepositoryProvider);
  }

  public static ActivityViewModel newInstance(WorkoutRepository workoutRepository) {
    return new ActivityViewModel(workoutRepository);
  }
}
