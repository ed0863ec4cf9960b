/*
 * Makes CreateNewProgramViewModel findable by Hilt's view model factory. BindsModule maps the
 * class's fully qualified name to the instance as a ViewModel, and KeyModule adds that same name
 * to the set of known keys; the two strings have to stay identical.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CreateNewProgramViewModel_HiltModules {
  private CreateNewProgramViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.CreateNewProgramViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(CreateNewProgramViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Static, so Dagger can call it without an instance of this module, whose constructor is
     * private.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.CreateNewProgramViewModel";
    }
  }
}
