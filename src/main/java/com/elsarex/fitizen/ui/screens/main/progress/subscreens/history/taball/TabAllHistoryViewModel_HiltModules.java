/*
 * Registers TabAllHistoryViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule adds the view model to the ViewModel map under its fully qualified class name.
 * KeyModule adds that same name to the key set. The two literals are identical, so keep them in
 * step if the class is moved or renamed.
 */
package com.elsarex.fitizen.ui.screens.main.progress.subscreens.history.taball;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TabAllHistoryViewModel_HiltModules {
  /**
   * The private constructor keeps the outer class as a holder for the nested modules only.
   */
  private TabAllHistoryViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.elsarex.fitizen.ui.screens.main.progress.subscreens.history.taball.TabAllHistoryViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(TabAllHistoryViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.elsarex.fitizen.ui.screens.main.progress.subscreens.history.taball.TabAllHistoryViewModel";
    }
  }
}
