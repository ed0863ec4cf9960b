/*
 * Registers MyFirebaseCloudMessageViewModel with Hilt's view-model lookup. BindsModule puts the
 * class into a ViewModel map keyed by its fully qualified name, and KeyModule adds that same name
 * to the key set.
 */
package com.elsarex.fitizen.service;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyFirebaseCloudMessageViewModel_HiltModules {
  private MyFirebaseCloudMessageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Uses the same class-name string that KeyModule.provide returns, which ties this map entry to
     * its key-set entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.elsarex.fitizen.service.MyFirebaseCloudMessageViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(MyFirebaseCloudMessageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.elsarex.fitizen.service.MyFirebaseCloudMessageViewModel";
    }
  }
}
