/*
 * Wraps KeyModule.provide() in a Dagger Factory<String> so this view model's key can be injected;
 * get() and the static provide() return the same value.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateNewProgramViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CreateNewProgramViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null result would raise an exception here instead of entering the key set.
    return Preconditions.checkNotNullFromProvides(CreateNewProgramViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CreateNewProgramViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateNewProgramViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
