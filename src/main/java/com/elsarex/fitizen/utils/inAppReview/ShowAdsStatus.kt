/*
 * Immutable value holding a single Boolean flag, with data-class equality and copy.
 */
package com.elsarex.fitizen.utils.inAppReview

data class ShowAdsStatus(val isShowAds: Boolean)
