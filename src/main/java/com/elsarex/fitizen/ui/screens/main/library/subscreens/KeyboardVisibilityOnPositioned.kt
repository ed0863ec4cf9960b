/*
 * Positioning callback that estimates whether the keyboard is open and writes the answer into
 * shared Compose state each time it runs.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

internal class KeyboardVisibilityOnPositioned(
    private val rootView: View,
    private val density: Density,
    private val isKeyboardVisible: MutableState<Boolean>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coords: LayoutCoordinates) {
        // A new Rect is made on each call and filled by getWindowVisibleDisplayFrame.
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        // Space below the visible frame's bottom edge; e.g. a root height of 2400px and a visible
        // bottom of 1500px give 900px.
        val heightDiff = rootView.height - rect.bottom
        // The keyboard counts as shown when it covers more than 200dp of the root view
        isKeyboardVisible.value =
            heightDiff > density.run { 200.dp.toPx() }
    }
}
