/*
 * Provides the CreateNewWorkoutViewModel key string through Dagger's Factory interface, delegating
 * to KeyModule.provide() with a null check.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateNewWorkoutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the single instance held by InstanceHolder, which is created when that class is first
   * loaded on this call.
   */
  public static CreateNewWorkoutViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CreateNewWorkoutViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CreateNewWorkoutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateNewWorkoutViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
