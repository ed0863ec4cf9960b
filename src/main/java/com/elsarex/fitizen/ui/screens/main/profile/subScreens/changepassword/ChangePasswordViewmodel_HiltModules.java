/*
 * Registers ChangePasswordViewmodel with Hilt's view model lookup. BindsModule adds it to a
 * ViewModel map keyed by its fully qualified class name. KeyModule adds the same name to the key
 * set.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.changepassword;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChangePasswordViewmodel_HiltModules {
  private ChangePasswordViewmodel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.elsarex.fitizen.ui.screens.main.profile.subScreens.changepassword.ChangePasswordViewmodel")
    @HiltViewModelMap
    public abstract ViewModel binds(ChangePasswordViewmodel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.elsarex.fitizen.ui.screens.main.profile.subScreens.changepassword.ChangePasswordViewmodel";
    }
  }
}
