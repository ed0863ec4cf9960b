/*
 * Makes the CustomFitCreatorViewModel key string available as a Dagger Factory, reusing one
 * instance created on first use.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customFit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomFitCreatorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CustomFitCreatorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Checks the module's result for null; a null would throw here.
    return Preconditions.checkNotNullFromProvides(CustomFitCreatorViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first touched, which happens inside create().
     */
    private static final CustomFitCreatorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomFitCreatorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
