/*
 * Makes KeyModule's key string available as a Dagger Factory. get() and the static provide() both
 * return KeyModule.provide() after a null check.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.programDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProgramDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProgramDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the @Provides method raises an exception here instead of entering the set.
    return Preconditions.checkNotNullFromProvides(ProgramDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created on first access to the holder, and then shared by every call to create().
     */
    private static final ProgramDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProgramDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
