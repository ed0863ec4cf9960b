/*
 * Provides KeyModule's ActivityLevelsViewModel key string to Dagger as a Factory, delegating to
 * KeyModule.provide on each call.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.activityLevel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityLevelsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ActivityLevelsViewModel_HiltModules_KeyModule_ProvideFactory create(
 ) {
    // Every call returns the same stateless singleton rather than allocating a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Dagger's Preconditions check throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(ActivityLevelsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built lazily and exactly once when this holder class is first initialized.
   */
  private static final class InstanceHolder {
    private static final ActivityLevelsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActivityLevelsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
