// Stand-in for Play's in-app review client (com.google.android.play:review). The served library asks the Play Store
// app, which this host (Robolectric) lacks, so no review is ever offered here. This one hands out a ReviewInfo for
// each request, and a launched flow ends at once without showing anything; as with Play, the app only learns that
// the flow ended, never whether a review was written.
package com.google.android.play.core.review

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ReviewInfo internal constructor()

interface ReviewManager {
    fun requestReviewFlow(): Task<ReviewInfo>
    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void>
}

object ReviewManagerFactory {
    @JvmStatic
    fun create(context: Context): ReviewManager = object : ReviewManager {
        override fun requestReviewFlow(): Task<ReviewInfo> = Tasks.forResult(ReviewInfo())

        override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> = Tasks.forResult<Void>(null)
    }
}
