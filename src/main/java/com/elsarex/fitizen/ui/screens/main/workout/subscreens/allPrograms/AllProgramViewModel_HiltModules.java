/*
 * Registers AllProgramViewModel with Hilt's view model lookup. BindsModule binds the concrete
 * class into a map of ViewModel keyed by its fully qualified name, and KeyModule adds the same
 * name to a key set.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.allPrograms;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AllProgramViewModel_HiltModules {
  private AllProgramViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must match the string that KeyModule.provide() returns, so renaming the class
     * means changing both.
     */
    @Binds
    @IntoMap
    @StringKey("com.elsarex.fitizen.ui.screens.main.workout.subscreens.allPrograms.AllProgramViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(AllProgramViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.elsarex.fitizen.ui.screens.main.workout.subscreens.allPrograms.AllProgramViewModel";
    }
  }
}
