/*
 * Serves as the cleanup result of a Compose DisposableEffect: dispose stops the view model's
 * activity updates first, then stops the location helper using the stored context.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityViewModel
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.LocationHelper

class ActivityDisposable(
    private val viewModel: ActivityViewModel,
    private val locationHelper: LocationHelper,
    private val context: Context
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.stopUpdateActivity()
        locationHelper.stop(context)
    }
}
