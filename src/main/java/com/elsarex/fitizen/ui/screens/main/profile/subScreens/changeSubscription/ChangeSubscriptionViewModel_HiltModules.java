/*
 * Registers ChangeSubscriptionViewModel with Hilt's view model lookup. BindsModule adds the view
 * model to a ViewModel map keyed by its fully qualified class name. KeyModule contributes the same
 * name to the key set.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.changeSubscription;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChangeSubscriptionViewModel_HiltModules {
  private ChangeSubscriptionViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.elsarex.fitizen.ui.screens.main.profile.subScreens.changeSubscription.ChangeSubscriptionViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ChangeSubscriptionViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey above character for character.
      return "com.elsarex.fitizen.ui.screens.main.profile.subScreens.changeSubscription.ChangeSubscriptionViewModel";
    }
  }
}
