/*
 * Exposes UserRegisterViewModel to Hilt's view-model lookup. KeyModule puts the class's qualified
 * name in the key set, and BindsModule adds the view model to the ViewModel map keyed by that
 * name.
 */
package com.elsarex.fitizen.ui.screens.register.createAccount;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserRegisterViewModel_HiltModules {
  private UserRegisterViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.elsarex.fitizen.ui.screens.register.createAccount.UserRegisterViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key identical to the string KeyModule.provide returns, because the set entry and
     * the map entry are matched only by that value.
     */
    @Binds
    @IntoMap
    @StringKey(
        "com.elsarex.fitizen.ui.screens.register.createAccount.UserRegisterViewModel"
    )
    @HiltViewModelMap
    public abstract ViewModel binds(UserRegisterViewModel vm);
  }
}
