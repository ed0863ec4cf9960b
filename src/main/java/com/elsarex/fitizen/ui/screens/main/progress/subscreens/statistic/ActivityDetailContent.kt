/*
 * Renders one activity goal as four actual-versus-expected rows (calories, time, activity count,
 * distance) by passing each metric pair of a GoalActivity to DetailInfoItem. The rows are emitted
 * with no wrapping layout, so the caller's container decides how they stack.
 */
package com.elsarex.fitizen.ui.screens.main.progress.subscreens.statistic

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.GoalActivity
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.utils.toHourTime
import com.elsarex.fitizen.utils.toIntOrFloatString

/**
 * The Context is kept only to read the user's distance unit from SharedPreference.
 */
class ActivityDetailContent(
    private val activity: GoalActivity,
    private val context: Context
) {

    /**
     * A null kcal or activity pair becomes the text null through Kotlin's nullable toString,
     * whereas a null distance pair falls back to 0.
     */
    @Composable
    fun Content() {
        // KCAL Row
        DetailInfoItem(
            actual = activity.kcal?.actual.toString(),
            expect = activity.kcal?.expect.toString(),
            unit = stringResource(R.string.kcal)
        )

        // Time Row
        DetailInfoItem(
            actual = activity.duration?.actual.toHourTime(),
            expect = activity.duration?.expect.toHourTime(),
            unit = stringResource(R.string.hr).replaceFirstChar { it.uppercase() }
        )

        // ACT Row
        DetailInfoItem(
            actual = activity.activity?.actual.toString(),
            expect = activity.activity?.expect.toString(),
            unit = stringResource(R.string.act)
        )

        // Distance Row
        DetailInfoItem(
            actual = activity.distance?.actual?.let { it.toIntOrFloatString() } ?: "0",
            expect = activity.distance?.expect?.let { it.toIntOrFloatString() } ?: "0",
            unit = SharedPreference.getDistanceUnit(context)
        )
    }

}
