// Stand-in for com.google.android.gms.ads.AdError (play-services-ads, not served here).
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String)
