// Stand-in for com.lansato.mszprogressindicator.ProgressIndicator (mszprogressindicator, not served here):
// the base the tree's BaseZigZagProgressIndicator draws on, a canvas of the given size.
package com.lansato.mszprogressindicator

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

@Composable
internal fun ProgressIndicator(modifier: Modifier, width: Dp, height: Dp, block: DrawScope.() -> Unit) {
    Canvas(modifier = modifier.size(width, height), onDraw = block)
}
