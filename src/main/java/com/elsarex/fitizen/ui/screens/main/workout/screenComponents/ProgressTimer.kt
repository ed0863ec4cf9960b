/*
 * Draws a circular progress ring with a handle dot and a time label in its centre. The Box
 * measures its own pixel size into remembered state, and the Canvas reads that size to draw a full
 * inactive ring. It then draws an active arc from the top that shrinks as animation.value rises,
 * plus two stacked points at the arc's end. The caller owns both animation and currentTime, and
 * this composable only reads them to draw and label the ring.
 */
package com.elsarex.fitizen.ui.screens.main.workout.screenComponents

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PointMode
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.toMinuteAndSecondTime

import kotlin.math.cos
import kotlin.math.sin

/**
 * animation.value is read as a fraction from 0 to 1: at 0 the active arc sweeps the full 360
 * degrees, and at 0.25 it sweeps 360 - 90 = 270 degrees.
 */
@Composable
fun ProgressTimer(
    handleColor: Color,
    inactiveBarColor: Color,
    activeBarColor: Color,
    modifier: Modifier = Modifier,
    strokeWidth: Dp = 10.dp,
    currentTime: MutableLongState,
    animation: Animatable<Float, AnimationVector1D>
) {
    // Starts at IntSize.Zero, so every arc and point is drawn at zero size until the first
    // onSizeChanged callback stores the measured size.
    val size = remember { mutableStateOf(IntSize.Zero) }

    // The arcs and handle are drawn from this measured size rather than the Canvas's own size, and
    // the Canvas fills the Box so the two should match.
    Box(
        modifier = Modifier
            .onSizeChanged {
                // Writing this state invalidates the Canvas, because onDraw reads size.value and
                // so redraws at the new dimensions.
                size.value = it
            }
            .then(modifier),
        contentAlignment = Alignment.Center
    ) {

        // Both arcs start at 270 degrees, which is the top of the ring. The handle angle is 360 -
        // v*360 + 270 degrees, converted to radians; at v = 0.25 that is 540, which equals 180
        // degrees, so cos = -1 and sin = 0 and the dot lands at the left middle. Both offsets
        // scale by width / 2, so the dot sits on the arc when the box is square. The white point
        // at 2.6x the stroke is drawn first, and the handleColor point at 1.2x goes over it,
        // leaving a white rim.
        Canvas(
            modifier = Modifier.fillMaxSize(),
            onDraw = {
                drawArc(
                    color = inactiveBarColor,
                    startAngle = 270f,
                    sweepAngle = 360f,
                    useCenter = false,
                    size = Size(size.value.width.toFloat(), size.value.height.toFloat()),
                    style = Stroke(width = strokeWidth.toPx())
                )

                drawArc(
                    color = activeBarColor,
                    startAngle = 270f,
                    sweepAngle = (360 - (animation.value * 360).toFloat()),
                    useCenter = false,
                    size = Size(size.value.width.toFloat(), size.value.height.toFloat()),
                    style = Stroke(width = strokeWidth.toPx())
                )

                // Handle at the end of the active arc (angle converted from degrees to radians)
                drawPoints(
                    listOf(
                        Offset(
                            size.value.width / 2f + (cos(
                                (((360
                                        - (animation.value * 360).toFloat() + 270) * 0.017453292f))
                            )) * (size.value.width / 2f),
                            size.value.height / 2f + (sin(
                                (((360
                                        - (animation.value * 360).toFloat() + 270) * 0.017453292f))
                            )) * (size.value.width / 2f)

                        )
                    ),
                    pointMode = PointMode.Points,
                    color = Color.White,
                    strokeWidth = (strokeWidth.times(2.6f)).toPx(),
                    cap = StrokeCap.Round
                )

                drawPoints(
                    listOf(
                        Offset(
                            size.value.width / 2f + (cos(
                                (((360
                                        - (animation.value * 360).toFloat() + 270) * 0.017453292f))
                            )) * (size.value.width / 2f),
                            size.value.height / 2f + (sin(
                                (((360
                                        - (animation.value * 360).toFloat() + 270) * 0.017453292f))
                            )) * (size.value.width / 2f)

                        )
                    ),
                    pointMode = PointMode.Points,
                    color = handleColor,
                    strokeWidth = strokeWidth.times(1.2f).toPx(),
                    cap = StrokeCap.Round
                )
            }
        )

        // currentTime holds milliseconds, and integer division drops the remainder, so 65999
        // becomes 65 seconds before toMinuteAndSecondTime formats it. The font size is 24 divided
        // by fontScale.
        Text(
            text = (currentTime.longValue / 1000).toMinuteAndSecondTime(),
            modifier = Modifier
                .clickable(onClick = {  }),
            fontSize = (24 / fontScale).sp,
            fontWeight = FontWeight.Bold,
            color = Color.Black,
        )
    }
}
