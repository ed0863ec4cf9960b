/*
 * Builds LibraryViewModel objects for Dagger from three repository providers: auth, library and
 * workout. The constructor stores the providers. Each get() call asks all three for a value in
 * that order and passes the results to newInstance, which calls the LibraryViewModel constructor.
 * create is a static wrapper around the constructor.
 */
package com.elsarex.fitizen.ui.screens.main.library;

import com.elsarex.fitizen.data.repository.auth.AuthRepository;
import com.elsarex.fitizen.data.repository.main.home.LibraryRepository;
import com.elsarex.fitizen.data.repository.main.workout.WorkoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LibraryViewModel_Factory implements Factory<LibraryViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<LibraryRepository> libraryRepositoryProvider;

  private final Provider<WorkoutRepository> workoutRepositoryProvider;

  /**
   * All three providers are kept as given. No value is taken from them until get() runs.
   */
  public LibraryViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<LibraryRepository> libraryRepositoryProvider,
      Provider<WorkoutRepository> workoutRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.libraryRepositoryProvider = libraryRepositoryProvider;
    this.workoutRepositoryProvider = workoutRepositoryProvider;
  }

  @Override
  public LibraryViewModel get() {
    // Each provider is queried on every call, not once at construction. The arguments go in the
    // order auth, library, workout, matching newInstance, and if the order changed, the two
    // repository types would no longer line up with the parameters.
    return newInstance(authRepositoryProvider.get(), libraryRepositoryProvider.get(), workoutRepositoryProvider.get());
  }

  public static LibraryViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<LibraryRepository> libraryRepositoryProvider,
      Provider<WorkoutRepository> workoutRepositoryProvider) {
    return new LibraryViewModel_Factory(authRepositoryProvider, libraryRepositoryProvider, workoutRepositoryProvider);
  }

  /**
   * Takes its arguments directly, so callers that already hold the three repositories can build a
   * LibraryViewModel without providers.
   */
  public static LibraryViewModel newInstance(AuthRepository authRepository,
      LibraryRepository libraryRepository, WorkoutRepository workoutRepository) {
    return new LibraryViewModel(authRepository, libraryRepository, workoutRepository);
  }
}
