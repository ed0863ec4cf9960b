/*
 * Hooks ActivityLevelsViewModel into Hilt via two Dagger modules. BindsModule puts the view model
 * into a ViewModel map keyed by its fully qualified class name. KeyModule adds the same name to a
 * key set.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.activityLevel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ActivityLevelsViewModel_HiltModules {
  private ActivityLevelsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This long qualified name is repeated verbatim in KeyModule.provide; renaming or moving the
     * class requires updating both strings together so the map key and key-set entry still agree.
     */
    @Binds
    @IntoMap
    @StringKey("com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.activityLevel.ActivityLevelsViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ActivityLevelsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.activityLevel.ActivityLevelsViewModel";
    }
  }
}
