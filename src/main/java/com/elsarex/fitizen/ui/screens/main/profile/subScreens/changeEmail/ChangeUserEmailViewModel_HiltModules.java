/*
 * Registers ChangeUserEmailViewModel with Hilt's view model lookup. BindsModule adds the view
 * model to a map of ViewModel, keyed by its fully qualified class name. KeyModule adds the same
 * name to a key set, so both strings refer to the same class.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.changeEmail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChangeUserEmailViewModel_HiltModules {
  private ChangeUserEmailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.elsarex.fitizen.ui.screens.main.profile.subScreens.changeEmail.ChangeUserEmailViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ChangeUserEmailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This must stay the same text as the StringKey on BindsModule.binds, because both name the
      // same map entry.
      return "com.elsarex.fitizen.ui.screens.main.profile.subScreens.changeEmail.ChangeUserEmailViewModel";
    }
  }
}
