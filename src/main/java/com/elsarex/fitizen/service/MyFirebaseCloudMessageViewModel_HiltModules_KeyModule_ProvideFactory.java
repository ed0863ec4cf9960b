/*
 * Exposes KeyModule.provide as a Factory of String. It returns the view model's class-name key
 * through a single shared instance.
 */
package com.elsarex.fitizen.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyFirebaseCloudMessageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyFirebaseCloudMessageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Wraps the call in checkNotNullFromProvides, which throws if the provides method ever yields
    // null.
    return Preconditions.checkNotNullFromProvides(MyFirebaseCloudMessageViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This holder class delays creating the shared instance until create is first called.
   */
  private static final class InstanceHolder {
    private static final MyFirebaseCloudMessageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyFirebaseCloudMessageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
