/*
 * Produces CustomFitCreatorViewModel instances for Dagger, each built around a WorkoutRepository
 * taken from the injected Provider when get() runs.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customFit;

import com.elsarex.fitizen.data.repository.main.workout.WorkoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomFitCreatorViewModel_Factory implements Factory<CustomFitCreatorViewModel> {
  private final Provider<WorkoutRepository> workoutRepositoryProvider;

  public CustomFitCreatorViewModel_Factory(Provider<WorkoutRepository> workoutRepositoryProvider) {
    this.workoutRepositoryProvider = workoutRepositoryProvider;
  }

  @Override
  public CustomFitCreatorViewModel get() {
    // Resolves the repository and constructs the view model in one step; nothing is cached between
    // calls.
    return newInstance(workoutRepositoryProvider.get());
  }

  public static CustomFitCreatorViewModel_Factory create(
      Provider<WorkoutRepository> workoutRepositoryProvider) {
    return new CustomFitCreatorViewModel_Factory(workoutRepositoryProvider);
  }

  /**
   * The one place that calls the constructor, shared by get() and any direct caller.
   */
  public static CustomFitCreatorViewModel newInstance(WorkoutRepository workoutRepository) {
    return new CustomFitCreatorViewModel(workoutRepository);
  }
}
