/*
 * Animates two balls that each loop around a triangle inside the indicator. Each triangle is three
 * pixel points built from the Dp sizes through the current density: the centre of the area, then
 * two corners inset by the ball radius. The first triangle uses the top corners and the second
 * uses the bottom corners. One infinite transition drives both positions with the same keyframe
 * timing. The drawing block handed to ProgressIndicator paints one circle at each animated
 * position.
 */
package com.lansato.mszprogressindicator.progressindicator.base

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.lansato.mszprogressindicator.ProgressIndicator

@Composable
internal fun BaseZigZagProgressIndicator(
    modifier: Modifier,
    color: Color,
    animationDuration: Int,
    animationDelay: Int,
    ballDiameter: Dp,
    width: Dp,
    height: Dp,
    isReversed: Boolean
) {

    val transition = rememberInfiniteTransition()

    // Path of the first ball: centre, then top-left, then top-right, with each corner inset by
    // half the ball so the ball stays inside. For example, at density 1 with width 40dp and ball
    // 10dp, the points are (20, h/2), (5, 5) and (35, 5).
    val corners = arrayListOf(

        LocalDensity.current.run {
            Offset(x = width.toPx() / 2, y = height.toPx() / 2)
        },
        LocalDensity.current.run {
            Offset(x = ballDiameter.toPx() / 2, y = ballDiameter.toPx() / 2)
        },
        LocalDensity.current.run {
            Offset(
                x = width.toPx() - ballDiameter.toPx() / 2,
                y = ballDiameter.toPx() / 2
            )
        }
    )

    val corners2 = arrayListOf(

        LocalDensity.current.run {
            Offset(x = width.toPx() / 2, y = height.toPx() / 2)
        },
        LocalDensity.current.run {
            Offset(
                x = width.toPx() - ballDiameter.toPx() / 2,
                y = height.toPx() - ballDiameter.toPx() / 2
            )
        },
        LocalDensity.current.run {
            Offset(
                x = ballDiameter.toPx() / 2,
                y = height.toPx() - ballDiameter.toPx() / 2
            )
        }
    )

    // The converter splits an Offset into a two-component vector, so x and y are interpolated
    // independently between keyframes.
    val position1 by transition.animateValue(
        initialValue = corners.first(),
        targetValue = corners.last(),
        typeConverter = TwoWayConverter(
            convertToVector = { offset: Offset -> AnimationVector2D(offset.x, offset.y) },
            convertFromVector = { vector: AnimationVector2D -> Offset(vector.v1, vector.v2) }
        ),
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = animationDuration
                delayMillis = animationDelay
                // The keyframe times use integer division, so a duration of 1000 puts the corners
                // at 333 and 666 ms. The final keyframe returns the ball to the centre, which
                // closes the loop.
                corners[1] at animationDuration / 3
                corners[2] at animationDuration / 3 * 2
                corners[0] at animationDuration
            },
            repeatMode = if (isReversed) RepeatMode.Reverse else RepeatMode.Restart
        )
    )

    // Uses the same timing as the first ball over the bottom corners, so the two balls move as a
    // vertical mirror of each other.
    val position2 by transition.animateValue(
        initialValue = corners2.first(),
        targetValue = corners2.last(),
        typeConverter = TwoWayConverter(
            convertToVector = { offset: Offset -> AnimationVector2D(offset.x, offset.y) },
            convertFromVector = { vector: AnimationVector2D -> Offset(vector.v1, vector.v2) }
        ),
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = animationDuration
                delayMillis = animationDelay
                corners2[1] at animationDuration / 3
                corners2[2] at animationDuration / 3 * 2
                corners2[0] at animationDuration
            },
            repeatMode = if (isReversed) RepeatMode.Reverse else RepeatMode.Restart
        )
    )

    ProgressIndicator(
        modifier = modifier,
        width = width,
        height = height,
        block = {

            drawIndeterminateZigZagIndicator(
                diameter = ballDiameter.toPx(),
                offset = listOf(position1, position2),
                color = color
            )
        }
    )

}

/**
 * Draws a filled circle of half the diameter at every centre in the list.
 */
private fun DrawScope.drawIndeterminateZigZagIndicator(
    diameter: Float,
    offset: List<Offset>,
    color: Color
) {

    offset.forEach { center ->

        drawCircle(
            color = color,
            radius = diameter / 2,
            center = center
        )
    }

}
