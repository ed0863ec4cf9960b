package com.elsarex.fitizen.utils.inAppReview

import android.app.Activity
import android.content.Context
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.utils.ads.ShowAdsStatus
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import org.greenrobot.eventbus.EventBus
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Play in-app review. The screens ask for it only while SharedPreference's review time (unset:
 * today) is today, and show ads on other days. When the review flow has run, its date is stored
 * as the review time.
 */
class InAppReviewHelper {

    private var reviewManager: ReviewManager? = null
    private var reviewInfo: ReviewInfo? = null

    /**
     * Creates the manager and fetches a ReviewInfo ahead of time; without Play services the
     * request fails and no review is shown.
     */
    fun initReviewManager(context: Context) {
        reviewManager = ReviewManagerFactory.create(context).also { requestReviewInfo(it) }
    }

    private fun requestReviewInfo(manager: ReviewManager) {
        manager.requestReviewFlow().addOnCompleteListener { task ->
            reviewInfo = if (task.isSuccessful) task.result else null
        }
    }

    fun initRequestFollow(activity: Activity, isShowWithAds: Boolean) {
        val manager = reviewManager
        val info = reviewInfo
        if (manager == null || info == null) {
            if (isShowWithAds) EventBus.getDefault().post(ShowAdsStatus(true))
            return
        }
        manager.launchReviewFlow(activity, info).addOnCompleteListener {
            SharedPreference.setReviewTime(
                activity,
                LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            )
            // A ReviewInfo serves one launch only.
            reviewInfo = null
            requestReviewInfo(manager)
            if (isShowWithAds) EventBus.getDefault().post(ShowAdsStatus(true))
        }
    }
}
