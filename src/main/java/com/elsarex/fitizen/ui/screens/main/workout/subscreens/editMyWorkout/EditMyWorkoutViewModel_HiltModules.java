/*
 * Registers EditMyWorkoutViewModel with Hilt under its fully qualified class name. BindsModule
 * binds the view model into the ViewModel map under that name, and KeyModule contributes the same
 * name to the key set, so both literals have to stay identical.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.editMyWorkout;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EditMyWorkoutViewModel_HiltModules {
  private EditMyWorkoutViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.elsarex.fitizen.ui.screens.main.workout.subscreens.editMyWorkout.EditMyWorkoutViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(EditMyWorkoutViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the @StringKey on BindsModule.binds.
      return "com.elsarex.fitizen.ui.screens.main.workout.subscreens.editMyWorkout.EditMyWorkoutViewModel";
    }
  }
}
