/*
 * Adapts KeyModule.provide into a Factory of String, so the ForgotPasswordModel key can be
 * requested like any other binding through one lazily created shared instance.
 */
package com.elsarex.fitizen.ui.screens.forgotPassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgotPasswordModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ForgotPasswordModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws through checkNotNullFromProvides if the key method returns null.
    return Preconditions.checkNotNullFromProvides(ForgotPasswordModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ForgotPasswordModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForgotPasswordModel_HiltModules_KeyModule_ProvideFactory();
  }
}
