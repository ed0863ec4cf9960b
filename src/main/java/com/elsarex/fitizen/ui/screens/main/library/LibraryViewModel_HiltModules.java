/*
 * Registers LibraryViewModel with Hilt's ViewModel lookup in two parts. BindsModule places the
 * class into the ViewModel map under its fully qualified name, and KeyModule adds that same name
 * to the key set. Private constructors stop the holders from being instantiated.
 */
package com.elsarex.fitizen.ui.screens.main.library;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LibraryViewModel_HiltModules {
  private LibraryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.elsarex.fitizen.ui.screens.main.library.LibraryViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(LibraryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the @StringKey above exactly.
      // LibraryViewModel_HiltModules_KeyModule_ProvideFactory returns this value.
      return "com.elsarex.fitizen.ui.screens.main.library.LibraryViewModel";
    }
  }
}
