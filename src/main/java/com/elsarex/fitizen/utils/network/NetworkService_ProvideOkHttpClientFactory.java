/*
 * Lets Dagger obtain the OkHttpClient. get() takes the application Context from the injected
 * provider and hands it to NetworkService.provideOkHttpClient. A null result fails in
 * checkNotNullFromProvides. Nothing is built until get() runs.
 */
package com.elsarex.fitizen.utils.network;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/** Hand-written in the form Dagger 2.50 generates for a Kotlin @Module's @Provides method. */
public final class NetworkService_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Context> contextProvider;

  public NetworkService_ProvideOkHttpClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // The Context is read anew on every get(). The client's interceptor uses it on each request to
    // look up the saved language and token.
    return provideOkHttpClient(contextProvider.get());
  }

  public static NetworkService_ProvideOkHttpClientFactory create(Provider<Context> contextProvider) {
    return new NetworkService_ProvideOkHttpClientFactory(contextProvider);
  }

  public static OkHttpClient provideOkHttpClient(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkService.INSTANCE.provideOkHttpClient(context));
  }
}
