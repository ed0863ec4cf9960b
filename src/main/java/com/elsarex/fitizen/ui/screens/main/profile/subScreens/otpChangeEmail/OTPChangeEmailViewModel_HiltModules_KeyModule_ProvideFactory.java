/*
 * Exposes KeyModule.provide() as a Dagger Factory of String. create() returns one shared instance
 * held in a lazily loaded holder class. provide() passes the key through checkNotNullFromProvides,
 * so a null key fails at once.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.otpChangeEmail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OTPChangeEmailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OTPChangeEmailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OTPChangeEmailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is loaded only on the first create() call, which builds the single instance
   * lazily without explicit locking.
   */
  private static final class InstanceHolder {
    private static final OTPChangeEmailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OTPChangeEmailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
