/*
 * Registers WorkoutViewModel with Hilt. BindsModule places the view model in the ViewModel map
 * under its qualified name. KeyModule adds the same name to the key set. Keep both literals
 * identical when the class moves.
 */
package com.elsarex.fitizen.ui.screens.main.workout;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WorkoutViewModel_HiltModules {
  private WorkoutViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.elsarex.fitizen.ui.screens.main.workout.WorkoutViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(WorkoutViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.elsarex.fitizen.ui.screens.main.workout.WorkoutViewModel";
    }
  }
}
