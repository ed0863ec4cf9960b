/*
 * Wraps KeyModule.provide as a Dagger Factory of String. Both get and the static provide return
 * the key name. create always returns the one instance that InstanceHolder builds lazily.
 */
package com.elsarex.fitizen.ui.screens.main.progress.subscreens.history.taball;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TabAllHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TabAllHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so null never reaches the
    // key set.
    return Preconditions.checkNotNullFromProvides(TabAllHistoryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TabAllHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TabAllHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
