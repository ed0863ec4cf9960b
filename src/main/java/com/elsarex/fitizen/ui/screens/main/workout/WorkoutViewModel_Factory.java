/*
 * Builds WorkoutViewModel objects from two providers, one for AuthRepository and one for
 * WorkoutRepository. get resolves both and passes them to newInstance, which calls the
 * two-argument constructor. create builds a factory from the same pair of providers without
 * resolving either one.
 */
package com.elsarex.fitizen.ui.screens.main.workout;

import com.elsarex.fitizen.data.repository.auth.AuthRepository;
import com.elsarex.fitizen.data.repository.main.workout.WorkoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkoutViewModel_Factory implements Factory<WorkoutViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<WorkoutRepository> workoutRepositoryProvider;

  public WorkoutViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<WorkoutRepository> workoutRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.workoutRepositoryProvider = workoutRepositoryProvider;
  }

  @Override
  public WorkoutViewModel get() {
    // The argument order follows newInstance, auth before workout. Each call resolves both
    // providers again, and nothing is kept between calls.
    return newInstance(authRepositoryProvider.get(), workoutRepositoryProvider.get());
  }

  public static WorkoutViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<WorkoutRepository> workoutRepositoryProvider) {
    return new WorkoutViewModel_Factory(authRepositoryProvider, workoutRepositoryProvider);
  }

  public static WorkoutViewModel newInstance(AuthRepository authRepository,
      WorkoutRepository workoutRepository) {
    // The parameters have different types, so swapping the order here would not compile instead of
    // passing the wrong value.
    return new WorkoutViewModel(authRepository, workoutRepository);
  }
}
