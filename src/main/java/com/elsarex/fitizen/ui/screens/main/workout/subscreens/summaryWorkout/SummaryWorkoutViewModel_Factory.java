/*
 * Builds SummaryWorkoutViewModel instances for Dagger. The constructor keeps a Provider of
 * WorkoutRepository, and each get() call pulls a repository from that provider and passes it to
 * newInstance, so every call yields a new view model.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout;

import com.elsarex.fitizen.data.repository.main.workout.WorkoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SummaryWorkoutViewModel_Factory implements Factory<SummaryWorkoutViewModel> {
  private final Provider<WorkoutRepository> workoutRepositoryProvider;

  public SummaryWorkoutViewModel_Factory(Provider<WorkoutRepository> workoutRepositoryProvider) {
    this.workoutRepositoryProvider = workoutRepositoryProvider;
  }

  @Override
  public SummaryWorkoutViewModel get() {
    // The repository is fetched here rather than in the constructor, so the provider is only
    // consulted when a view model is actually requested.
    return newInstance(workoutRepositoryProvider.get());
  }

  public static SummaryWorkoutViewModel_Factory create(
      Provider<WorkoutRepository> workoutRepositoryProvider) {
    return new SummaryWorkoutViewModel_Factory(workoutRepositoryProvider);
  }

  public static SummaryWorkoutViewModel newInstance(WorkoutRepository workoutRepository) {
    return new SummaryWorkoutViewModel(workoutRepository);
  }
}
