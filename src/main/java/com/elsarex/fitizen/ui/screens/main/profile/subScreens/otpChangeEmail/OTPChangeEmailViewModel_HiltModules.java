/*
 * Registers OTPChangeEmailViewModel with Hilt's view model lookup through two Dagger modules.
 * KeyModule adds the class's fully qualified name to the key set. BindsModule puts the view model
 * into a map under that same string. The two strings must be identical for the lookup to connect.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.otpChangeEmail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OTPChangeEmailViewModel_HiltModules {
  private OTPChangeEmailViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey on binds below character for character, or the key set would name
      // a view model with no map entry.
      return "com.elsarex.fitizen.ui.screens.main.profile.subScreens.otpChangeEmail.OTPChangeEmailViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.elsarex.fitizen.ui.screens.main.profile.subScreens.otpChangeEmail.OTPChangeEmailViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(OTPChangeEmailViewModel vm);
  }
}
