/*
 * Cleanup result for a Compose disposable effect that shuts down activity tracking.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity

import android.content.Context

import androidx.compose.runtime.DisposableEffectResult

private class ActivityDisposable(
    private val viewModel: ActivityViewModel,
    private val locationHelper: LocationHelper,
    private val context: Context
) : DisposableEffectResult {
    /**
     * Runs when the effect leaves composition or its keys change, stopping view-model updates
     * first and then the location helper.
     */
    override fun dispose() {
        viewModel.stopUpdateActivity()
        locationHelper.stop(context)
    }
}
