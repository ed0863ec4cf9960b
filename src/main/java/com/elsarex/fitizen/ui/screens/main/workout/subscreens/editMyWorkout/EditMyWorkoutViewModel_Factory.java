/*
 * Builds EditMyWorkoutViewModel instances for Dagger from two injected providers, one for
 * WorkoutRepository and one for LibraryRepository. Each get() pulls a fresh value from both
 * providers and passes them to newInstance, which calls the view model constructor directly.
 * create() and the constructor only store the providers and fetch nothing until get() runs.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.editMyWorkout;

import com.elsarex.fitizen.data.repository.main.home.LibraryRepository;
import com.elsarex.fitizen.data.repository.main.workout.WorkoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditMyWorkoutViewModel_Factory implements Factory<EditMyWorkoutViewModel> {
  private final Provider<WorkoutRepository> workoutRepositoryProvider;

  private final Provider<LibraryRepository> libraryRepositoryProvider;

  public EditMyWorkoutViewModel_Factory(
      Provider<WorkoutRepository> workoutRepositoryProvider,
      Provider<LibraryRepository> libraryRepositoryProvider) {
    this.workoutRepositoryProvider = workoutRepositoryProvider;
    this.libraryRepositoryProvider = libraryRepositoryProvider;
  }

  @Override
  public EditMyWorkoutViewModel get() {
    // Arguments are passed in the constructor's order, workout repository first, so a change to
    // that constructor's parameter order must be mirrored here and in newInstance.
    return newInstance(workoutRepositoryProvider.get(), libraryRepositoryProvider.get());
  }

  public static EditMyWorkoutViewModel_Factory create(
      Provider<WorkoutRepository> workoutRepositoryProvider,
      Provider<LibraryRepository> libraryRepositoryProvider) {
    return new EditMyWorkoutViewModel_Factory(workoutRepositoryProvider, libraryRepositoryProvider);
  }

  /**
   * Static entry point that skips the providers, so callers must supply both repositories
   * themselves.
   */
  public static EditMyWorkoutViewModel newInstance(WorkoutRepository workoutRepository,
      LibraryRepository libraryRepository) {
    return new EditMyWorkoutViewModel(workoutRepository, libraryRepository);
  }
}
