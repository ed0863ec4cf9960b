/*
 * Registers ResetPasswordViewmodel with Hilt through two Dagger modules. BindsModule maps the view
 * model into a ViewModel map under its fully qualified class name, and KeyModule contributes that
 * name to a string key set.
 */
package com.elsarex.fitizen.ui.screens.resetPassword;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ResetPasswordViewmodel_HiltModules {
  private ResetPasswordViewmodel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key uses the class's exact spelling, including the lowercase "model", and must match
     * KeyModule.provide exactly.
     */
    @Binds
    @IntoMap
    @StringKey("com.elsarex.fitizen.ui.screens.resetPassword.ResetPasswordViewmodel")
    @HiltViewModelMap
    public abstract ViewModel binds(ResetPasswordViewmodel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.elsarex.fitizen.ui.screens.resetPassword.ResetPasswordViewmodel";
    }
  }
}
