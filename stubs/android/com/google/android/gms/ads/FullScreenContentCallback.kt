// Stand-in for com.google.android.gms.ads.FullScreenContentCallback (play-services-ads, not served here).
// Only the two callbacks MainActivity overrides.
package com.google.android.gms.ads

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
}
