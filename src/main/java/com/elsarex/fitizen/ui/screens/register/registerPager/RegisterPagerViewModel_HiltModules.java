/*
 * Connects RegisterPagerViewModel to Hilt using two Dagger modules. BindsModule binds the view
 * model into a ViewModel map under its fully qualified class name. KeyModule contributes that
 * identical name to a string key set.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RegisterPagerViewModel_HiltModules {
  private RegisterPagerViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key string here is duplicated in KeyModule.provide; the two must match character for
     * character, or the map entry and the key-set entry refer to different keys.
     */
    @Binds
    @IntoMap
    @StringKey("com.elsarex.fitizen.ui.screens.register.registerPager.RegisterPagerViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(RegisterPagerViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.elsarex.fitizen.ui.screens.register.registerPager.RegisterPagerViewModel";
    }
  }
}
