/*
 * Compose disposal result that saves a pending duration goal. When the owning DisposableEffect
 * leaves composition or its keys change, dispose converts the text with toExpectDurationFormat and
 * stores it for the matching activity type.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.goal

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityType
import com.elsarex.fitizen.utils.toExpectDurationFormat

class DurationDisposeEffect(
    private val expectDuration: MutableState<String>,
    private val context: Context,
    private val activity: Int
) : DisposableEffectResult {
    override fun dispose() {
        // Blank text writes nothing. An activity code that matches no ActivityType entry falls
        // back to RUNNING.
        if (expectDuration.value.isNotBlank()) {
            val expectedDuration = expectDuration.value.toExpectDurationFormat()
            SharedPreference.setExpectDuration(
                context,
                expectedDuration,
                ActivityType.entries.find { it.value == activity } ?: ActivityType.RUNNING
            )
        }
    }
}
