/*
 * Builds CustomProgramDetailViewModel instances for Dagger. The constructor stores a
 * WorkoutRepository provider, and each get() call takes a repository from it and hands it to
 * newInstance, which calls the view model constructor directly.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms;

import com.elsarex.fitizen.data.repository.main.workout.WorkoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomProgramDetailViewModel_Factory implements Factory<CustomProgramDetailViewModel> {
  private final Provider<WorkoutRepository> workoutRepositoryProvider;

  public CustomProgramDetailViewModel_Factory(
      Provider<WorkoutRepository> workoutRepositoryProvider) {
    this.workoutRepositoryProvider = workoutRepositoryProvider;
  }

  @Override
  public CustomProgramDetailViewModel get() {
    // The provider is asked again on every call, so whether two view models share one repository
    // depends on how that provider is scoped.
    return newInstance(workoutRepositoryProvider.get());
  }

  public static CustomProgramDetailViewModel_Factory create(
      Provider<WorkoutRepository> workoutRepositoryProvider) {
    return new CustomProgramDetailViewModel_Factory(workoutRepositoryProvider);
  }

  public static CustomProgramDetailViewModel newInstance(WorkoutRepository workoutRepository) {
    return new CustomProgramDetailViewModel(workoutRepository);
  }
}
