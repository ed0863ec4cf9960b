/*
 * Immutable value carrying one Boolean flag, compared by value as a data class.
 */
package com.elsarex.fitizen.utils.inAppReview

data class LoadAdsStatus(val isLoadAds: Boolean)
