/*
 * Wraps KeyModule's key string in a Dagger Factory. Every route to the value goes through the
 * static provide(), which null-checks it.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.myPrograms;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyProgramViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyProgramViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides rejects a null key from the @Provides method.
    return Preconditions.checkNotNullFromProvides(MyProgramViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder only on first use, so the one shared instance is created on
   * demand.
   */
  private static final class InstanceHolder {
    private static final MyProgramViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyProgramViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
