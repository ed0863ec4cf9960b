/*
 * Registers ProfileViewModel with Hilt's ViewModel lookup in two parts. BindsModule binds the
 * class into the ViewModel map under its fully qualified name, and KeyModule adds the same name to
 * the key set. Private constructors stop the holders from being instantiated.
 */
package com.elsarex.fitizen.ui.screens.main.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.elsarex.fitizen.ui.screens.main.profile.ProfileViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the @StringKey on binds exactly, or the key set and the map will name different
      // entries.
      return "com.elsarex.fitizen.ui.screens.main.profile.ProfileViewModel";
    }
  }
}
