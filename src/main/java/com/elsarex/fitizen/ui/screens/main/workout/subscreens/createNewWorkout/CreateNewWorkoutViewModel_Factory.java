/*
 * Creates CreateNewWorkoutViewModel for Dagger by resolving a WorkoutRepository from its Provider
 * when get() runs and passing it to the view model constructor.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout;

import com.elsarex.fitizen.data.repository.main.workout.WorkoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateNewWorkoutViewModel_Factory implements Factory<CreateNewWorkoutViewModel> {
  /**
   * The only state the factory keeps; it is set once in the constructor and read on every get().
   */
  private final Provider<WorkoutRepository> workoutRepositoryProvider;

  public CreateNewWorkoutViewModel_Factory(Provider<WorkoutRepository> workoutRepositoryProvider) {
    this.workoutRepositoryProvider = workoutRepositoryProvider;
  }

  @Override
  public CreateNewWorkoutViewModel get() {
    // Makes a fresh view model on each call; whether the repository is shared depends on how
    // WorkoutRepository is scoped.
    return newInstance(workoutRepositoryProvider.get());
  }

  public static CreateNewWorkoutViewModel_Factory create(
      Provider<WorkoutRepository> workoutRepositoryProvider) {
    return new CreateNewWorkoutViewModel_Factory(workoutRepositoryProvider);
  }

  public static CreateNewWorkoutViewModel newInstance(WorkoutRepository workoutRepository) {
    return new CreateNewWorkoutViewModel(workoutRepository);
  }
}
