/*
 * Lists CustomFitCreatorViewModel in Hilt's view model registry. BindsModule binds the class as a
 * ViewModel into a map under its fully qualified name, and KeyModule adds the same name to the key
 * set.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customFit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CustomFitCreatorViewModel_HiltModules {
  private CustomFitCreatorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.elsarex.fitizen.ui.screens.main.workout.subscreens.customFit.CustomFitCreatorViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(CustomFitCreatorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.elsarex.fitizen.ui.screens.main.workout.subscreens.customFit.CustomFitCreatorViewModel";
    }
  }
}
