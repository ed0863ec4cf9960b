/*
 * Exposes KeyModule.provide() as a Dagger Factory of the view model's key string, shared through
 * one lazily created instance.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.allPrograms;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AllProgramViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AllProgramViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null, so a missing key fails at injection time.
    return Preconditions.checkNotNullFromProvides(AllProgramViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder once, on the first create() call, and that creates the single
   * instance.
   */
  private static final class InstanceHolder {
    private static final AllProgramViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AllProgramViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
