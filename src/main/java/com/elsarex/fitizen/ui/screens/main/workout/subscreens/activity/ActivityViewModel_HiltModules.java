/*
 * Declares ActivityViewModel to Hilt through two modules. BindsModule maps its qualified class
 * name to the instance as a ViewModel. KeyModule adds that name to the view model key set. The map
 * key and the provided string are the same literal, and both must change together.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ActivityViewModel_HiltModules {
  /**
   * Private so the grouping class itself is never created.
   */
  private ActivityViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ActivityViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This must equal the StringKey used in BindsModule above.
      return "com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityViewModel";
    }
  }
}
