/*
 * Makes ForgotPasswordModel available to Hilt's view-model lookup. BindsModule places it in a
 * ViewModel map under its fully qualified class name, and KeyModule contributes the same string to
 * the key set.
 */
package com.elsarex.fitizen.ui.screens.forgotPassword;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * The outer class only groups the two modules, and its private constructor stops anyone from
 * creating it.
 */
public final class ForgotPasswordModel_HiltModules {
  private ForgotPasswordModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.elsarex.fitizen.ui.screens.forgotPassword.ForgotPasswordModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ForgotPasswordModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.elsarex.fitizen.ui.screens.forgotPassword.ForgotPasswordModel";
    }
  }
}
