/*
 * Provides the key string from KeyModule.provide() as a Dagger Factory. create() returns one
 * shared instance created lazily in a holder class. provide() guards against a null key with
 * checkNotNullFromProvides.
 */
package com.elsarex.fitizen.ui.screens.main.progress.subscreens.history.tabactivities;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TabActivitiesHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TabActivitiesHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TabActivitiesHistoryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Initialized only when create() first touches the holder, so the singleton is built once and
   * lazily without locking.
   */
  private static final class InstanceHolder {
    private static final TabActivitiesHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TabActivitiesHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
