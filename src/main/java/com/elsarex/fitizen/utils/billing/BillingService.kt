/*
 * Hilt module that supplies one app-wide BillingClientLifeCycle. It is built with the application
 * context, so it holds no Activity.
 */
package com.elsarex.fitizen.utils.billing

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object BillingService {
    @Singleton
    @Provides
    fun provideBillingClientLifeCycle(@ApplicationContext context: Context): BillingClientLifeCycle {
        return BillingClientLifeCycle(context)
    }
}
