/*
 * Builds WorkoutRepository objects. get pulls a FitnessApiService from the stored provider and
 * hands it to newInstance, which calls the repository constructor, so every get returns a new
 * repository.
 */
package com.elsarex.fitizen.data.repository.main.workout;

import com.elsarex.fitizen.data.remote.FitnessApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkoutRepository_Factory implements Factory<WorkoutRepository> {
  private final Provider<FitnessApiService> fitnessApiServiceProvider;

  public WorkoutRepository_Factory(Provider<FitnessApiService> fitnessApiServiceProvider) {
    this.fitnessApiServiceProvider = fitnessApiServiceProvider;
  }

  @Override
  public WorkoutRepository get() {
    return newInstance(fitnessApiServiceProvider.get());
  }

  /**
   * Wraps the given provider without calling it. A null provider therefore shows up only later,
   * when get dereferences it.
   */
  public static WorkoutRepository_Factory create(
      Provider<FitnessApiService> fitnessApiServiceProvider) {
    return new WorkoutRepository_Factory(fitnessApiServiceProvider);
  }

  public static WorkoutRepository newInstance(FitnessApiService fitnessApiService) {
    return new WorkoutRepository(fitnessApiService);
  }
}
