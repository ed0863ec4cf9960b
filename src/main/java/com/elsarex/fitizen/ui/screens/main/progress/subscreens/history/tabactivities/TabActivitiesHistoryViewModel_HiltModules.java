/*
 * Registers TabActivitiesHistoryViewModel for Hilt's view model lookup through two Dagger modules.
 * KeyModule contributes the class's fully qualified name to the key set. BindsModule places the
 * injected view model into the ViewModel map under that identical string.
 */
package com.elsarex.fitizen.ui.screens.main.progress.subscreens.history.tabactivities;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TabActivitiesHistoryViewModel_HiltModules {
  private TabActivitiesHistoryViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Keep this string identical to the StringKey on binds and to the class's real package and
      // name. Otherwise the key set and the map disagree.
      return "com.elsarex.fitizen.ui.screens.main.progress.subscreens.history.tabactivities.TabActivitiesHistoryViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.elsarex.fitizen.ui.screens.main.progress.subscreens.history.tabactivities.TabActivitiesHistoryViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(TabActivitiesHistoryViewModel vm);
  }
}
