/*
 * Adapts StatisticViewModel_HiltModules.KeyModule.provide into a Factory of String. create hands
 * out the single instance that InstanceHolder holds, and get delegates to the static provide.
 */
package com.elsarex.fitizen.ui.screens.main.progress.subscreens.statistic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StatisticViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StatisticViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method triggers an exception instead of entering the key set.
    return Preconditions.checkNotNullFromProvides(StatisticViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final StatisticViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StatisticViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
