/*
 * Gives the messaging service its dependencies. onCreate injects the service through the component
 * of a ServiceComponentManager built for this service. The manager is created on first use by
 * double-checked locking on a private lock.
 */
package com.elsarex.fitizen.service;

import androidx.annotation.CallSuper;
import com.google.firebase.messaging.FirebaseMessagingService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** Hand-written equivalent of what hilt-compiler 2.50 would generate for @AndroidEntryPoint on a service. */
public abstract class Hilt_MyFirebaseService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so a manager set by one thread is seen fully built by others reading it outside the
   * lock.
   */
  private volatile ServiceComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // Injecting before super.onCreate means fields are set before the framework's own setup runs.
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // The flag keeps injection to a single time even if inject is called again.
    if (!injected) {
      injected = true;
      ((MyFirebaseService_GeneratedInjector) generatedComponent()).injectMyFirebaseService(UnsafeCasts.<MyFirebaseService>unsafeCast(this));
    }
  }
}
