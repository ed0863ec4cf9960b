package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity

import android.content.Context
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.utils.expectDistanceToDistance
import com.elsarex.fitizen.utils.expectDurationToDuration

class RunningWorkoutStartGoal(
    private val viewModel: ActivityViewModel,
    private val context: Context,
    private val activity: Int): () -> Unit {
    override fun invoke() {
        // Set before startActivity, so the view model already sees a goal start.
        viewModel.startFromGoal = true
        // An activity id with no matching ActivityType falls back to RUNNING in both lookups. The
        // goal was typed in the user's distance unit.
        val expectDistance = expectDistanceToDistance(SharedPreference.getExpectDistance(
            context, ActivityType.entries.find { it.value == activity } ?: ActivityType.RUNNING),
            SharedPreference.getDistanceUnit(context))
            // Stored expectations are converted to distance and duration before starting.
            viewModel.startActivity(
                activity, expectDistance,
                expectDurationToDuration(SharedPreference.getExpectDuration(
                    context, ActivityType.entries.find { it.value == activity } ?: ActivityType.RUNNING
                )))
    }
}
