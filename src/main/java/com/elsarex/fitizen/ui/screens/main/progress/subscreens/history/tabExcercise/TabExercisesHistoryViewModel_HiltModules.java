/*
 * Registers TabExercisesHistoryViewModel for Hilt's view model lookup. KeyModule adds the class's
 * fully qualified name to the key set. BindsModule maps the injected view model, as a ViewModel,
 * under that same string.
 */
package com.elsarex.fitizen.ui.screens.main.progress.subscreens.history.tabExcercise;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TabExercisesHistoryViewModel_HiltModules {
  private TabExercisesHistoryViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the class's full name exactly, package spelling included. It must also match
      // the StringKey below, or lookup by this key finds no entry.
      return "com.elsarex.fitizen.ui.screens.main.progress.subscreens.history.tabExcercise.TabExercisesHistoryViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.elsarex.fitizen.ui.screens.main.progress.subscreens.history.tabExcercise.TabExercisesHistoryViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(TabExercisesHistoryViewModel vm);
  }
}
