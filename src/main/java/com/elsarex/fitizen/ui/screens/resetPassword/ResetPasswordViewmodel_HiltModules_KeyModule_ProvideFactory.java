/*
 * Exposes KeyModule's ResetPasswordViewmodel key string as a Dagger Factory that forwards get to
 * provide.
 */
package com.elsarex.fitizen.ui.screens.resetPassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResetPasswordViewmodel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ResetPasswordViewmodel_HiltModules_KeyModule_ProvideFactory create(
 ) {
    // The factory keeps no state, so one shared instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Dagger's Preconditions check throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(ResetPasswordViewmodel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the singleton so that JVM class initialization creates it lazily and only once.
   */
  private static final class InstanceHolder {
    private static final ResetPasswordViewmodel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ResetPasswordViewmodel_HiltModules_KeyModule_ProvideFactory();
  }
}
