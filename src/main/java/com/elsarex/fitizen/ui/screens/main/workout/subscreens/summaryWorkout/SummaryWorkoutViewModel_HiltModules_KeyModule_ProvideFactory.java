/*
 * Hands the view model's key string to Dagger. Both get() and the static provide() delegate to
 * KeyModule.provide, with checkNotNullFromProvides rejecting a null result.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SummaryWorkoutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SummaryWorkoutViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SummaryWorkoutViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers building the single stateless instance until create() first reads it,
   * relying on class initialization to make that one-time setup thread-safe.
   */
  private static final class InstanceHolder {
    private static final SummaryWorkoutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SummaryWorkoutViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
