// Stand-in for com.google.android.gms.ads.LoadAdError (play-services-ads, not served here).
package com.google.android.gms.ads

class LoadAdError(code: Int, message: String) : AdError(code, message)
