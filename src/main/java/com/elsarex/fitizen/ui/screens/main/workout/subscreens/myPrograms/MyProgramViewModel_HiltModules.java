/*
 * Registers MyProgramViewModel with Hilt by its fully qualified class name. BindsModule maps that
 * name to the view model as a ViewModel, and KeyModule adds the same name to the key set, so the
 * two strings must match exactly.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.myPrograms;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyProgramViewModel_HiltModules {
  private MyProgramViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.elsarex.fitizen.ui.screens.main.workout.subscreens.myPrograms.MyProgramViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(MyProgramViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.elsarex.fitizen.ui.screens.main.workout.subscreens.myPrograms.MyProgramViewModel";
    }
  }
}
