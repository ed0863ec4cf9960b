/*
 * Lazy-list item that shows the thumbnail input and hands it the image picker action.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.editMyWorkout

import android.net.Uri

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.ui.screens.root.MainActivity

@Composable
internal fun LazyItemScope.ThumbnailItem(
    imageUri: MutableState<Uri?>,
    viewModel: EditMyWorkoutViewModel,
    activity: MainActivity?
) {
    // A newly picked image takes precedence over the saved thumbnail
    val image: Comparable<*>? = imageUri.value ?: viewModel.workoutDetail.value?.thumbnailImg
    ChangeThumbnailImageInput(PickThumbnailAction(activity, imageUri), image)
}
