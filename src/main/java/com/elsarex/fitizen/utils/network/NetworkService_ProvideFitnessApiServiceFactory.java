/*
 * Lets Dagger obtain the FitnessApiService. get() takes an OkHttpClient from the injected provider
 * and passes it to NetworkService.provideFitnessApiService. checkNotNullFromProvides turns a null
 * result into an exception, not a null dependency. The constructor and create() only keep the
 * provider, so no client exists until get() runs.
 */
package com.elsarex.fitizen.utils.network;

import com.elsarex.fitizen.data.remote.FitnessApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/** Hand-written in the form Dagger 2.50 generates for a Kotlin @Module's @Provides method. */
public final class NetworkService_ProvideFitnessApiServiceFactory implements Factory<FitnessApiService> {
  private final Provider<OkHttpClient> clientProvider;

  public NetworkService_ProvideFitnessApiServiceFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public FitnessApiService get() {
    // This builds a new service on every call. Any reuse comes from the component that holds this
    // factory, not from the factory.
    return provideFitnessApiService(clientProvider.get());
  }

  public static NetworkService_ProvideFitnessApiServiceFactory create(Provider<OkHttpClient> clientProvider) {
    return new NetworkService_ProvideFitnessApiServiceFactory(clientProvider);
  }

  public static FitnessApiService provideFitnessApiService(OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(NetworkService.INSTANCE.provideFitnessApiService(client));
  }
}
