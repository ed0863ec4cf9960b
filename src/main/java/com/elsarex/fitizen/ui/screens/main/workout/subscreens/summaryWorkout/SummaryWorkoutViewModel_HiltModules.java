/*
 * Registers SummaryWorkoutViewModel with Hilt's view-model lookup through two Dagger modules.
 * KeyModule adds the class's fully qualified name to the key set, and BindsModule maps that same
 * string to the view model as a ViewModel.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SummaryWorkoutViewModel_HiltModules {
  private SummaryWorkoutViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout.SummaryWorkoutViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The two modules are linked only by this string, so it must equal the value KeyModule.provide
     * returns, character for character.
     */
    @Binds
    @IntoMap
    @StringKey(
        "com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout.SummaryWorkoutViewModel"
    )
    @HiltViewModelMap
    public abstract ViewModel binds(SummaryWorkoutViewModel vm);
  }
}
