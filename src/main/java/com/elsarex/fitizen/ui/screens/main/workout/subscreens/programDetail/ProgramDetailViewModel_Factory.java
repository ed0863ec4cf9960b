/*
 * Builds ProgramDetailViewModel instances for Dagger. The constructor keeps a WorkoutRepository
 * provider, and each get() call asks it for a repository and hands that to newInstance, which
 * calls the view model constructor.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.programDetail;

import com.elsarex.fitizen.data.repository.main.workout.WorkoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramDetailViewModel_Factory implements Factory<ProgramDetailViewModel> {
  private final Provider<WorkoutRepository> workoutRepositoryProvider;

  public ProgramDetailViewModel_Factory(Provider<WorkoutRepository> workoutRepositoryProvider) {
    this.workoutRepositoryProvider = workoutRepositoryProvider;
  }

  @Override
  public ProgramDetailViewModel get() {
    // The provider is queried on every call, so repository sharing follows that provider's scope.
    return newInstance(workoutRepositoryProvider.get());
  }

  public static ProgramDetailViewModel_Factory create(
      Provider<WorkoutRepository> workoutRepositoryProvider) {
    return new ProgramDetailViewModel_Factory(workoutRepositoryProvider);
  }

  public static ProgramDetailViewModel newInstance(WorkoutRepository workoutRepository) {
    // Lets callers build the view model with an explicit repository, outside the provider.
    return new ProgramDetailViewModel(workoutRepository);
  }
}
