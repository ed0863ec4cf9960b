/*
 * Supplies WorkoutResultViewModel's key string to Dagger, with get() and provide() both reading
 * KeyModule.provide through a null check.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.workoutResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkoutResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * create() returns a shared instance rather than allocating a new one, because the factory holds
   * no fields and every instance would behave the same.
   */
  public static WorkoutResultViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WorkoutResultViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder, so the instance is built on first use of create() under the class-initialization
   * guarantee.
   */
  private static final class InstanceHolder {
    private static final WorkoutResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WorkoutResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
