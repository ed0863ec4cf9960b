/*
 * Exposes the string from ChangePasswordViewmodel_HiltModules.KeyModule.provide as a Dagger
 * Factory. Both get() and the static provide() check it with checkNotNullFromProvides, which
 * throws on null. create returns the single instance held in the lazily loaded InstanceHolder.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.changepassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangePasswordViewmodel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChangePasswordViewmodel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ChangePasswordViewmodel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ChangePasswordViewmodel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangePasswordViewmodel_HiltModules_KeyModule_ProvideFactory();
  }
}
