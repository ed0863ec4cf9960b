/*
 * Registers ProgressViewModel for Hilt's view model lookup. KeyModule contributes the class's
 * fully qualified name into the key set. BindsModule maps that same string to the injected
 * ProgressViewModel as a ViewModel.
 */
package com.elsarex.fitizen.ui.screens.main.progress;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProgressViewModel_HiltModules {
  private ProgressViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Has to equal the StringKey on binds exactly; otherwise the key and the map entry no longer
      // pair up.
      return "com.elsarex.fitizen.ui.screens.main.progress.ProgressViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.elsarex.fitizen.ui.screens.main.progress.ProgressViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ProgressViewModel vm);
  }
}
