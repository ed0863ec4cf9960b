/*
 * Exposes the key string from ChangeSubscriptionViewModel_HiltModules.KeyModule as a Dagger
 * Factory. Both get() and the static provide() route the value through checkNotNullFromProvides,
 * which rejects a null result. create hands out the one lazily built instance from InstanceHolder.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.changeSubscription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangeSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChangeSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Calls the module method directly each time rather than caching its string.
    return Preconditions.checkNotNullFromProvides(ChangeSubscriptionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ChangeSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangeSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
