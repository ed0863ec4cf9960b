/*
 * Asks the activity to pick an image and stores the chosen Uri in imageUri through a callback.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.editMyWorkout

import android.net.Uri

import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.ui.screens.root.MainActivity

internal class PickThumbnailAction(
    private val activity: MainActivity?,
    private val imageUri: MutableState<Uri?>
) : () -> Unit {
    override fun invoke() {
        // With a null activity nothing happens.
        activity?.pickImage(ThumbnailPickedCallback(imageUri))
    }
}
