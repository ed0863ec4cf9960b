/*
 * Result callback for image picking that records the chosen Uri.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.editMyWorkout

import android.net.Uri

import androidx.compose.runtime.MutableState

internal class ThumbnailPickedCallback(private val imageUri: MutableState<Uri?>) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        // A null result leaves the previously stored image unchanged.
        if (uri != null) {
            imageUri.value = uri
        }
    }
}
