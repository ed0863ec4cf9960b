/*
 * Acts as the click handler that confirms a goal. When invoked, it saves any non-blank distance
 * and duration text through SharedPreference under the chosen activity type, then calls onGo. A
 * blank field is skipped, so nothing is written for it.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.goal

import android.content.Context
import androidx.compose.runtime.MutableState
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityType
import com.elsarex.fitizen.utils.toExpectDistanceFormat
import com.elsarex.fitizen.utils.toExpectDurationFormat

class ConfirmGoAction(
    private val expectDistance: MutableState<String>,
    private val context: Context,
    private val expectDuration: MutableState<String>,
    private val onGo: () -> Unit,
    private val activity: Int
) : () -> Unit {
    override fun invoke() {
        // The activity code is matched against ActivityType.entries by value. A code that matches
        // no entry files the goal under RUNNING.
        if (expectDistance.value.isNotBlank()) {
            val distanceInMeters = expectDistance.value.toExpectDistanceFormat()
            SharedPreference.setExpectDistance(
                context,
                distanceInMeters,
                ActivityType.entries.find { it.value == activity } ?: ActivityType.RUNNING
            )
        }
        if (expectDuration.value.isNotBlank()) {
            val expectedDuration = expectDuration.value.toExpectDurationFormat()
            SharedPreference.setExpectDuration(
                context,
                expectedDuration,
                ActivityType.entries.find { it.value == activity } ?: ActivityType.RUNNING
            )
        }
        // onGo runs last, after both writes, and it still runs when both fields are blank.
        onGo()
    }
}
