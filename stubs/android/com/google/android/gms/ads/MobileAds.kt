// Stand-in for com.google.android.gms.ads.MobileAds (play-services-ads, newer API not served here).
// Only initialize, which MainActivity calls; no ad SDK is started.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) = Unit
}
