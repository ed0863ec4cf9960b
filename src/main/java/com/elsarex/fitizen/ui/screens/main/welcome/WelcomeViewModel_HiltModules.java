/*
 * Hooks WelcomeViewModel into Hilt's view model lookup. BindsModule puts it in the ViewModel map
 * keyed by its qualified class name. KeyModule contributes that name to the key set. The two
 * literals are the same and must stay so.
 */
package com.elsarex.fitizen.ui.screens.main.welcome;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WelcomeViewModel_HiltModules {
  private WelcomeViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.elsarex.fitizen.ui.screens.main.welcome.WelcomeViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(WelcomeViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.elsarex.fitizen.ui.screens.main.welcome.WelcomeViewModel";
    }
  }
}
