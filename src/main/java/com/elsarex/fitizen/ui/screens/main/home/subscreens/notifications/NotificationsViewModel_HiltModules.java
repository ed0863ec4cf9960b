/*
 * Adds NotificationsViewModel to Hilt's ViewModel lookup in two parts. BindsModule inserts the
 * class into the ViewModel map keyed by its fully qualified name, and KeyModule publishes that
 * same name into the key set. Private constructors stop the holders from being instantiated.
 */
package com.elsarex.fitizen.ui.screens.main.home.subscreens.notifications;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NotificationsViewModel_HiltModules {
  private NotificationsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key is the full class path. Moving or renaming NotificationsViewModel means updating
     * this key and the one in KeyModule together.
     */
    @Binds
    @IntoMap
    @StringKey("com.elsarex.fitizen.ui.screens.main.home.subscreens.notifications.NotificationsViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(NotificationsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the @StringKey on binds character for character, or the key set and the map
      // will name different entries.
      return "com.elsarex.fitizen.ui.screens.main.home.subscreens.notifications.NotificationsViewModel";
    }
  }
}
