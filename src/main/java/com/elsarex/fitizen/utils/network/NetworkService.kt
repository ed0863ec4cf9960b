/*
 * Provides the app-wide singletons for server calls: one OkHttpClient and the FitnessApiService
 * that Retrofit builds on it. Every request passes through one interceptor, which sets
 * Accept-Language from the saved language and adds the saved token when there is one. If a request
 * fails with an IOException, the interceptor posts NetWorkStatus(false) on EventBus before passing
 * the failure on. The API service uses that same client, and Gson converts request and response
 * bodies.
 */
package com.elsarex.fitizen.utils.network

import android.content.Context
import com.elsarex.fitizen.data.remote.FitnessApiService
import com.elsarex.fitizen.sharePreference.SharedPreference
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.IOException
import javax.inject.Singleton
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkService {
    /**
     * The server's address is one setting: the system property "fitizen.api.url", else the server
     * on this machine (the backend stand-in's default port).
     */
    val baseUrl: String get() = System.getProperty("fitizen.api.url") ?: "http://127.0.0.1:8080/"

    @Singleton
    @Provides
    fun provideOkHttpClient(@ApplicationContext context: Context): OkHttpClient =
        OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
                .header("Accept-Language", SharedPreference.getLanguage(context))
            // The token saved at login goes with every call; the server answers 401 without it.
            SharedPreference.getToken(context)?.takeIf { it.isNotBlank() }
                ?.let { request.header("Authorization", "Bearer $it") }
            // Only I/O failures such as no connection or a timeout are reported here. HTTP error
            // codes come back as ordinary responses and post nothing.
            try {
                chain.proceed(request.build())
            } catch (e: IOException) {
                EventBus.getDefault().post(NetWorkStatus(false))
                // Rethrowing lets the Retrofit call still fail for its caller. The EventBus post
                // only informs the screen and does not replace the error.
                throw e
            }
        }.build()

    /**
     * Retrofit rejects a base URL that does not end in "/". A value given through the property
     * must end with one, as the fallback does.
     */
    @Singleton
    @Provides
    fun provideFitnessApiService(client: OkHttpClient): FitnessApiService =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(FitnessApiService::class.java)
}
