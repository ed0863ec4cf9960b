/*
 * Builds MyProgramViewModel instances for Dagger. The stored WorkoutRepository provider is read on
 * each get() call, and its value goes to newInstance, which calls the view model constructor.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.myPrograms;

import com.elsarex.fitizen.data.repository.main.workout.WorkoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyProgramViewModel_Factory implements Factory<MyProgramViewModel> {
  private final Provider<WorkoutRepository> workoutRepositoryProvider;

  public MyProgramViewModel_Factory(Provider<WorkoutRepository> workoutRepositoryProvider) {
    this.workoutRepositoryProvider = workoutRepositoryProvider;
  }

  @Override
  public MyProgramViewModel get() {
    // A new view model is built on every call, and the repository is whatever the provider returns
    // at that moment.
    return newInstance(workoutRepositoryProvider.get());
  }

  public static MyProgramViewModel_Factory create(
      Provider<WorkoutRepository> workoutRepositoryProvider) {
    return new MyProgramViewModel_Factory(workoutRepositoryProvider);
  }

  public static MyProgramViewModel newInstance(WorkoutRepository workoutRepository) {
    return new MyProgramViewModel(workoutRepository);
  }
}
