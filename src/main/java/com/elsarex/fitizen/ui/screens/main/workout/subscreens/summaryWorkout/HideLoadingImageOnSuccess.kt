/*
 * Coil success callback that ignores the success details and sets the shared Boolean state to
 * false, letting whoever owns that state react.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

private class HideLoadingImageOnSuccess(
    private val showLoadingImageState: MutableState<Boolean>
) : (AsyncImagePainter.State.Success) -> Unit {

    override fun invoke(loadImageSuccess: AsyncImagePainter.State.Success) {
        // Writing the MutableState makes Compose readers of it recompose.
        showLoadingImageState.value = false
    }
}
