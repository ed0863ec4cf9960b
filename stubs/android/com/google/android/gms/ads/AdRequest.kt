// Stand-in for com.google.android.gms.ads.AdRequest and its Builder (play-services-ads, not served here).
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
