/*
 * Registers HomeViewModel with Hilt's ViewModel lookup in two parts. BindsModule maps the class
 * under its fully qualified name, and KeyModule adds that name to the key set. The private
 * constructors keep all three classes from being instantiated.
 */
package com.elsarex.fitizen.ui.screens.main.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.elsarex.fitizen.ui.screens.main.home.HomeViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the @StringKey on binds exactly, including the package path.
      return "com.elsarex.fitizen.ui.screens.main.home.HomeViewModel";
    }
  }
}
