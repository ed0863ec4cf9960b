/*
 * Supplies CreateNewProgramViewModel objects to Dagger: get() resolves a WorkoutRepository from
 * the stored Provider and hands it to the constructor through newInstance.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram;

import com.elsarex.fitizen.data.repository.main.workout.WorkoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateNewProgramViewModel_Factory implements Factory<CreateNewProgramViewModel> {
  private final Provider<WorkoutRepository> workoutRepositoryProvider;

  public CreateNewProgramViewModel_Factory(
      Provider<WorkoutRepository> workoutRepositoryProvider) {
    this.workoutRepositoryProvider = workoutRepositoryProvider;
  }

  @Override
  public CreateNewProgramViewModel get() {
    return newInstance(workoutRepositoryProvider.get());
  }

  /**
   * Static entry point that wraps a provider; no repository is resolved until get() is called.
   */
  public static CreateNewProgramViewModel_Factory create(
      Provider<WorkoutRepository> workoutRepositoryProvider) {
    return new CreateNewProgramViewModel_Factory(workoutRepositoryProvider);
  }

  /**
   * Also usable directly when a repository is already in hand, without going through the provider.
   */
  public static CreateNewProgramViewModel newInstance(WorkoutRepository workoutRepository) {
    return new CreateNewProgramViewModel(workoutRepository);
  }
}
