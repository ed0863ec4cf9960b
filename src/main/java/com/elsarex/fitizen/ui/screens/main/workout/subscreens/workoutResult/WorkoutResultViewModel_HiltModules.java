/*
 * Makes WorkoutResultViewModel visible to Hilt's view-model lookup. KeyModule contributes its
 * fully qualified class name to the key set, and BindsModule registers the view model as a
 * ViewModel under that same name.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.workoutResult;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WorkoutResultViewModel_HiltModules {
  private WorkoutResultViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.elsarex.fitizen.ui.screens.main.workout.subscreens.workoutResult.WorkoutResultViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string returned by KeyModule.provide must match exactly, since nothing else
     * ties the set entry to the map entry.
     */
    @Binds
    @IntoMap
    @StringKey(
        "com.elsarex.fitizen.ui.screens.main.workout.subscreens.workoutResult.WorkoutResultViewModel"
    )
    @HiltViewModelMap
    public abstract ViewModel binds(WorkoutResultViewModel vm);
  }
}
