/*
 * Draws a ring or half-ring progress bar with rounded ends on a Canvas. RoundProgress turns half
 * the stroke width into an angle and shortens each arc by that angle at both ends. It then draws
 * round points, placed by getPointOffset, at those ends, so the bar with its caps covers the
 * intended angle. The track is drawn first and the active bar over it.
 */
package com.elsarex.fitizen.ui.screens.main.progress.screenComponent

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PointMode
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun RoundProgress(
    progress: Float,
    inactiveBarColor: Color,
    activeBarColor: Color,
    strokeWidth: Dp = 10.dp,
    progressSize: Dp,
    startAngle: Float = 180f,
    isHalf:Boolean = false
){

    // Compose measures angles clockwise from the positive x axis, so the default startAngle of 180
    // starts the bar at the left edge.
    val sweepAngle = if (isHalf) 180f else 360f

    Canvas(modifier = Modifier.size(progressSize)) {

        val strokeWidthpx = strokeWidth.toPx()
        // Angle in degrees covered by half the stroke width, used to make room for the round caps
        val capAngle = (strokeWidthpx / 2 / (size.width / 2f) * 180 / PI).toFloat()
        // Progress fraction taken up by both caps; small positive progress is raised to this minimum
        var shownProgress = capAngle / sweepAngle * 2f
        // Example: a 100dp canvas with a 10dp stroke gives a capAngle of 0.1 rad, about 5.73°, so
        // the half-mode minimum is about 0.064. A progress of 0.03 is shown as 0.064, while 0 or a
        // negative value stays as it is and draws no bar.
        if (progress > shownProgress || progress <= 0) {
            shownProgress = progress
        }

        // A full ring has no ends, so its track needs no caps.
        if (! isHalf){
            drawArc(
                color = inactiveBarColor,
                startAngle = -startAngle,
                sweepAngle = sweepAngle,
                useCenter = false,
                topLeft = Offset.Zero,
                size = size,
                style = Stroke(width = strokeWidthpx)
            )
        }
        else{
            // The track is shortened by capAngle at each end, so the round points below finish
            // exactly at the half ring's bounds.
            drawArc(
                color = inactiveBarColor,
                startAngle = -startAngle + capAngle,
                sweepAngle = sweepAngle - (capAngle * 2),
                useCenter = false,
                topLeft = Offset.Zero,
                size = size,
                style = Stroke(width = strokeWidthpx)
            )

            drawPoints(
                points = listOf(
                    getPointOffset(sweepAngle, startAngle, 0f, size, strokeWidthpx, true),
                    getPointOffset(sweepAngle, startAngle, 1f, size, strokeWidthpx)
                ),pointMode = PointMode.Points,
                color = inactiveBarColor,
                strokeWidth = strokeWidthpx, cap = StrokeCap.Round
            )

        }

        if (shownProgress > 0f) {

            // The arc plus its two round caps spans sweepAngle * shownProgress. At the minimum
            // shownProgress this sweep is zero, and only the two overlapping caps show.
            drawArc(
                color = activeBarColor,
                startAngle = -startAngle + capAngle,
                sweepAngle = (sweepAngle * shownProgress) - (capAngle * 2),
                useCenter = false,
                topLeft = Offset.Zero,
                size = size,
                style = Stroke(width = strokeWidthpx)
            )

            drawPoints(
                points = listOf(
                    getPointOffset(sweepAngle, startAngle, 0f, size, strokeWidthpx, true),
                    getPointOffset(sweepAngle, startAngle, shownProgress, size, strokeWidthpx)
                ),
                pointMode = PointMode.Points,
                color = activeBarColor,
                strokeWidth = strokeWidthpx,
                cap = StrokeCap.Round
            )

        }

    }

}



/**
 * Returns the point on the stroke's centre line where a round cap is centred, matching an end of
 * the arcs drawn in RoundProgress.
 */
private fun getPointOffset(
    sweepAngle: Float,
    startAngle: Float,
    progressFraction: Float,
    canvasSize: Size,
    strokeWidth: Float,
    reverse: Boolean = false
): Offset {

    val center = Offset(canvasSize.width / 2, canvasSize.height / 2)
    // This is in radians, since it is arc length divided by radius. It is the radian form of
    // capAngle.
    val resizeBy = strokeWidth / 2 / (canvasSize.width / 2f)
    // The angle is converted from degrees to radians, then moved inward by the cap angle: forward
    // for the start point (reverse) and backward for the end point.
    val adjustedAngleRad = ((sweepAngle * progressFraction - startAngle) * (PI / 180).toFloat() -
            if (reverse) -resizeBy else resizeBy)
    // Only the width is used, because Modifier.size gives a square canvas. Half its width is the
    // radius of the centre line of drawArc's stroke.
    val radius = canvasSize.width / 2f
    return Offset(
        center.x + radius * cos(adjustedAngleRad.toDouble()).toFloat(),
        center.y + radius * sin(adjustedAngleRad.toDouble()).toFloat()
    )

}
