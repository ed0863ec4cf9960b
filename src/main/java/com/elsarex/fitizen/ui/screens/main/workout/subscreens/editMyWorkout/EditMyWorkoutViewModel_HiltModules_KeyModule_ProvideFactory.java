/*
 * Exposes KeyModule's key string as a Dagger Factory. Each path, whether get(), create() or the
 * static provide(), reaches KeyModule.provide() through a null check.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.editMyWorkout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditMyWorkoutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EditMyWorkoutViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the @Provides method causes an exception here rather than a null entry in the
    // key set.
    return Preconditions.checkNotNullFromProvides(EditMyWorkoutViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Lazily created through the holder idiom, because the factory has no state and one instance
     * serves every caller.
     */
    private static final EditMyWorkoutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditMyWorkoutViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
