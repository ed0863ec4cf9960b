/*
 * Content draw callback that adds a vertical line at the right edge and still draws the wrapped
 * content.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import android.util.TypedValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import com.elsarex.fitizen.utils.displayMetrics

// Draws a 1dp vertical line along the right edge, then the content
internal class RightEdgeLineDrawer(
    private val color: Color
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        // Converts 1dp to pixels with the shared displayMetrics, not the draw scope's density;
        // e.g. at density 2.75 the stroke is 2.75px wide.
        val outside = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            1f,
            displayMetrics
        )
        // The line is centred on x = width, so half of the stroke lies outside the bounds.
        drawScope.drawLine(
            color = color,
            start = Offset(drawScope.size.width, 0f),
            end = Offset(
                drawScope.size.width,
                drawScope.size.height
            ),
            strokeWidth = outside
        )
        // The content is drawn after the line, so it paints over any overlap; without this call
        // the content would not appear.
        drawScope.drawContent()
    }
}
