/*
 * Delivers OTPForgotPasswordViewModel's key string to Dagger. get() and provide() both forward to
 * KeyModule.provide, with checkNotNullFromProvides guarding against null.
 */
package com.elsarex.fitizen.ui.screens.otpForgotPassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OTPForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OTPForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OTPForgotPasswordViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * A single instance is built lazily by class initialization when create() first touches this
   * holder, and then reused for every later call.
   */
  private static final class InstanceHolder {
    private static final OTPForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OTPForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
