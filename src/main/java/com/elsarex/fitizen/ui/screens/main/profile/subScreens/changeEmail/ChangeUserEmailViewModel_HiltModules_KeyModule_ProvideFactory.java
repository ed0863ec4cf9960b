/*
 * Exposes the string from ChangeUserEmailViewModel_HiltModules.KeyModule.provide as a Dagger
 * Factory. get() and the static provide() both pass that value through
 * Preconditions.checkNotNullFromProvides, which throws if it is null. create always returns the
 * single instance kept in InstanceHolder.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.changeEmail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangeUserEmailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChangeUserEmailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ChangeUserEmailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialized on first use, so this one instance is built lazily and only
     * once under JVM class-loading rules.
     */
    private static final ChangeUserEmailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangeUserEmailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
