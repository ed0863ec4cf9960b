/*
 * Turns KeyModule.provide() into a Dagger Factory of String. create() returns a single shared
 * instance from a lazily loaded holder. provide() runs the key through checkNotNullFromProvides,
 * so a null key throws instead of being injected.
 */
package com.elsarex.fitizen.ui.screens.main.progress.subscreens.history.tabExcercise;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TabExercisesHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the same instance every time, which works because the factory has no state.
   */
  public static TabExercisesHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TabExercisesHistoryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TabExercisesHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TabExercisesHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
