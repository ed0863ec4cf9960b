package com.elsarex.fitizen.utils.billing;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Hand-written in the form Dagger 2.50 generates: dagger-compiler, run by javac only, does not
 * make the factories of a Kotlin @Module's @Provides methods.
 */
public final class BillingService_ProvideBillingClientLifeCycleFactory implements Factory<BillingClientLifeCycle> {
  private final Provider<Context> contextProvider;

  public BillingService_ProvideBillingClientLifeCycleFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BillingClientLifeCycle get() {
    return provideBillingClientLifeCycle(contextProvider.get());
  }

  public static BillingService_ProvideBillingClientLifeCycleFactory create(Provider<Context> contextProvider) {
    return new BillingService_ProvideBillingClientLifeCycleFactory(contextProvider);
  }

  public static BillingClientLifeCycle provideBillingClientLifeCycle(Context context) {
    return Preconditions.checkNotNullFromProvides(BillingService.INSTANCE.provideBillingClientLifeCycle(context));
  }
}
