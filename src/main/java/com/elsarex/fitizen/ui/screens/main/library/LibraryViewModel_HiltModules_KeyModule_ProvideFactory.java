/*
 * Exposes KeyModule.provide() as a Factory<String>. Both get() and the static provide() return the
 * LibraryViewModel key after Preconditions.checkNotNullFromProvides checks that it is not null.
 */
package com.elsarex.fitizen.ui.screens.main.library;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibraryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LibraryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LibraryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class loads only when create() first reads INSTANCE. This factory has no fields, so
   * that one shared object serves every caller.
   */
  private static final class InstanceHolder {
    private static final LibraryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LibraryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
