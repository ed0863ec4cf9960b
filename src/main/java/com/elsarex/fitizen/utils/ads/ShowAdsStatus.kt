/*
 * Carries a single flag saying whether an ad should be shown.
 */
package com.elsarex.fitizen.utils.ads

data class ShowAdsStatus(
    val isShowAds: Boolean,
)
