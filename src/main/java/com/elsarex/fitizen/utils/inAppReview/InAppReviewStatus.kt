package com.elsarex.fitizen.utils.inAppReview

/**
 * Posted on the EventBus to ask MainActivity for the Play in-app review. Every form asks for it
 * (enable defaults to true); isShowWithAds also shows the interstitial ad to free users after the
 * review. forceShow, pause and rateFeedbackDone are carried for the posting screens; MainActivity
 * reads only enable and isShowWithAds.
 */
data class InAppReviewStatus(
    val enable: Boolean = true,
    val isShowWithAds: Boolean = false,
    val forceShow: Boolean = false,
    val pause: Boolean = false,
    val rateFeedbackDone: Boolean = false,
)
