/*
 * Builds AllProgramViewModel instances for Dagger by taking a WorkoutRepository from an injected
 * Provider and passing it to the view model's constructor.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.allPrograms;

import com.elsarex.fitizen.data.repository.main.workout.WorkoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllProgramViewModel_Factory implements Factory<AllProgramViewModel> {
  /**
   * The factory keeps the provider rather than a resolved repository, so the dependency is fetched
   * only when get() runs.
   */
  private final Provider<WorkoutRepository> workoutRepositoryProvider;

  public AllProgramViewModel_Factory(Provider<WorkoutRepository> workoutRepositoryProvider) {
    this.workoutRepositoryProvider = workoutRepositoryProvider;
  }

  @Override
  public AllProgramViewModel get() {
    // Each call asks the provider again and creates a new view model.
    return newInstance(workoutRepositoryProvider.get());
  }

  public static AllProgramViewModel_Factory create(
      Provider<WorkoutRepository> workoutRepositoryProvider) {
    return new AllProgramViewModel_Factory(workoutRepositoryProvider);
  }

  public static AllProgramViewModel newInstance(WorkoutRepository workoutRepository) {
    return new AllProgramViewModel(workoutRepository);
  }
}
