/*
 * Registers CustomProgramDetailViewModel with Hilt's view model lookup in two halves that share
 * one key, the fully qualified class name. BindsModule puts the view model into a ViewModel map
 * under that key, and KeyModule adds the same string to the key set.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CustomProgramDetailViewModel_HiltModules {
  private CustomProgramDetailViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms.CustomProgramDetailViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(CustomProgramDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms.CustomProgramDetailViewModel";
    }
  }
}
