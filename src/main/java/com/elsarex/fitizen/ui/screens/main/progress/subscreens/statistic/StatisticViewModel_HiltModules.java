/*
 * Declares the two Hilt entries for StatisticViewModel. BindsModule maps the class name to the
 * view model as a ViewModel. KeyModule adds the same name to the view model key set. Both string
 * literals must change together when the class is renamed or moved.
 */
package com.elsarex.fitizen.ui.screens.main.progress.subscreens.statistic;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StatisticViewModel_HiltModules {
  /**
   * Never instantiated: only the nested static modules are used.
   */
  private StatisticViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.elsarex.fitizen.ui.screens.main.progress.subscreens.statistic.StatisticViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(StatisticViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.elsarex.fitizen.ui.screens.main.progress.subscreens.statistic.StatisticViewModel";
    }
  }
}
