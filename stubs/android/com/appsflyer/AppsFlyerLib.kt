// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk): the served SDK fails to start under
// Robolectric (its init needs com.appsflyer:lvl, which is not served). Attribution is a service that can't
// be reached here, so init and start do nothing and nothing is sent anywhere.
package com.appsflyer

import android.content.Context

class AppsFlyerLib private constructor() {
    fun init(devKey: String, conversionDataListener: Any?, context: Context): AppsFlyerLib = this

    fun start(context: Context) {}

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
