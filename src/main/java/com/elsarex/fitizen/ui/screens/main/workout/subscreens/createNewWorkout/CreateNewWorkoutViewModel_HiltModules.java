/*
 * Connects CreateNewWorkoutViewModel to Hilt's view model map. The abstract BindsModule exposes
 * the class as a ViewModel under its fully qualified name, while KeyModule puts that name into the
 * key set.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CreateNewWorkoutViewModel_HiltModules {
  private CreateNewWorkoutViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * If this key differs from the string returned below, the map entry and the key set fall out
     * of step.
     */
    @Binds
    @IntoMap
    @StringKey("com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.CreateNewWorkoutViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(CreateNewWorkoutViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.CreateNewWorkoutViewModel";
    }
  }
}
