/*
 * Feeds UserRegisterViewModel's key string to Dagger, with both get() and provide() reading
 * KeyModule.provide through a not-null check.
 */
package com.elsarex.fitizen.ui.screens.register.createAccount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserRegisterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserRegisterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UserRegisterViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the one shared stateless instance, which is created lazily and thread-safely by class
   * initialization on the first create() call.
   */
  private static final class InstanceHolder {
    private static final UserRegisterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserRegisterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
