/*
 * Registers ProgramDetailViewModel with Hilt by its fully qualified class name. BindsModule places
 * it in the ViewModel map under that name, and KeyModule puts the same name into the key set, so
 * the two literals must be kept identical.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.programDetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProgramDetailViewModel_HiltModules {
  private ProgramDetailViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.elsarex.fitizen.ui.screens.main.workout.subscreens.programDetail.ProgramDetailViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ProgramDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the @StringKey on BindsModule.binds.
      return "com.elsarex.fitizen.ui.screens.main.workout.subscreens.programDetail.ProgramDetailViewModel";
    }
  }
}
