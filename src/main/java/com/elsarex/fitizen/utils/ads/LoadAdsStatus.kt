/*
 * Asks for an ad to be loaded, with the ad type code defaulting to the completed-workout value.
 */
package com.elsarex.fitizen.utils.ads

data class LoadAdsStatus(
    val isLoadAds: Boolean,
    val adType: Int = AdsType.COMPLETE_WORKOUT.value,
)
