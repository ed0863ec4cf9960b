/*
 * Supplies KeyModule's key string through Dagger's Factory interface. get(), create() and the
 * static provide() all end in one call to KeyModule.provide().
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomProgramDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CustomProgramDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, instead of passing a
    // null key into the set.
    return Preconditions.checkNotNullFromProvides(CustomProgramDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized only when create() first reads INSTANCE, so the single
   * stateless instance is built lazily.
   */
  private static final class InstanceHolder {
    private static final CustomProgramDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomProgramDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
