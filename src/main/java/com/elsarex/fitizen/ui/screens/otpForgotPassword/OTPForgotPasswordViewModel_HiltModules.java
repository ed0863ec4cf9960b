/*
 * Hooks OTPForgotPasswordViewModel into Hilt's view-model lookup. KeyModule adds the class's
 * qualified name to the key set, and BindsModule binds the view model into the ViewModel map under
 * the same string.
 */
package com.elsarex.fitizen.ui.screens.otpForgotPassword;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OTPForgotPasswordViewModel_HiltModules {
  private OTPForgotPasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.elsarex.fitizen.ui.screens.otpForgotPassword.OTPForgotPasswordViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must stay identical to KeyModule.provide's return value, because that shared
     * string is the only link between the two entries.
     */
    @Binds
    @IntoMap
    @StringKey(
        "com.elsarex.fitizen.ui.screens.otpForgotPassword.OTPForgotPasswordViewModel"
    )
    @HiltViewModelMap
    public abstract ViewModel binds(OTPForgotPasswordViewModel vm);
  }
}
