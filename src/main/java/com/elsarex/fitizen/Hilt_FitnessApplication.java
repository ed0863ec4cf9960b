/*
 * Builds the app-wide dependency component and injects the Application into it at startup. The
 * component manager holds a supplier that builds
 * DaggerFitnessApplication_HiltComponents_SingletonC with this Application as its context module.
 * generatedComponent hands back the manager's component, and onCreate runs the injection before
 * the rest of startup.
 */
package com.elsarex.fitizen;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** Hand-written equivalent of what hilt-compiler 2.50 would generate for @HiltAndroidApp. */
public abstract class Hilt_FitnessApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The supplier is only a recipe for building the component; the manager calls it when the
   * component is first asked for.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      new ComponentSupplier() {
        @Override
        public Object get() {
          return DaggerFitnessApplication_HiltComponents_SingletonC.builder()
              .applicationContextModule(new ApplicationContextModule(Hilt_FitnessApplication.this))
              .build();
        }
      });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so injected members are already set when the rest of
    // startup runs.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag turns repeat calls into a no-op, so the Application is injected only once.
    if (!injected) {
      injected = true;
      ((FitnessApplication_GeneratedInjector) generatedComponent()).injectFitnessApplication(UnsafeCasts.<FitnessApplication>unsafeCast(this));
    }
  }
}
