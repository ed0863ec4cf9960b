/*
 * Callback for a successful image load that hides the loading indicator by setting the shared flag
 * to false.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

import coil.compose.AsyncImagePainter

class ImageLoadedListener (
    private val showLoadingImage : MutableState<Boolean>
) : (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Success) {
        showLoadingImage.value = false
    }
}
