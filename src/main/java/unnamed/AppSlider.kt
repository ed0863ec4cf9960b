/*
 * Wraps the Material3 Slider in a column that adds a row of end labels beneath it. AppSlider
 * passes value, onValueChange and valueRange through unchanged, so the caller holds the state and
 * must write back each new value for the thumb to move. CustomSliderDefaults supplies the default
 * thumb and track. Track computes how far to fill from the SliderState it receives, so it follows
 * the value with no state of its own.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsarex.fitizen.R

/**
 * The app's slider on top of the Material3 one: the thumb slot gets the current value as an Int,
 * a null track draws CustomSliderDefaults.Track, and optional labels sit at both ends below it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    valueRange: ClosedFloatingPointRange<Float> = 0f..10f,
    thumb: @Composable (Int) -> Unit = {
        CustomSliderDefaults.Thumb(text = "$it", thumbColor = colorResource(R.color.app_orange_color))
    },
    track: (@Composable () -> Unit)? = null,
    startLabel: @Composable () -> Unit = {},
    endLabel: @Composable () -> Unit = {},
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // The thumb converts the value with toInt(), which truncates, so 7.9 shows as "7". A null
        // track falls back to the orange-filled default Track.
        Slider(
            value = value,
            onValueChange = onValueChange,
            valueRange = valueRange,
            thumb = { thumb(it.value.toInt()) },
            track = {
                if (track != null) track()
                else CustomSliderDefaults.Track(sliderState = it, activeTrackColor = colorResource(R.color.app_orange_color))
            },
        )
        // With the default empty labels, this row has no content and takes no height.
        Row(modifier = Modifier.fillMaxWidth()) {
            startLabel()
            // The weighted box takes all width left over after the two labels, which pushes
            // endLabel flush against the right edge.
            Box(modifier = Modifier.weight(1f))
            endLabel()
        }
    }
}

object CustomSliderDefaults {

    /** A filled circle with the given text centred in it. */
    @Composable
    fun Thumb(text: String, thumbColor: Color, thumbSize: Dp = 32.dp) {
        // The circle has a fixed size, and the text is centred in it whatever its length.
        Box(
            modifier = Modifier.size(thumbSize).background(thumbColor, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Text(text = text, color = Color.White, fontSize = 12.sp)
        }
    }

    /**
     * A rounded bar of trackColor with the part up to the current value drawn in activeTrackColor
     * (the same colour unless given).
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Track(
        sliderState: SliderState,
        trackColor: Color = colorResource(R.color.light_gray_color),
        activeTrackColor: Color = trackColor,
        trackHeight: Dp = 3.dp,
    ) {
        // A fill fraction is computed from the value's position in the range. For example, with a
        // range of 0..10 and a value of 2.5, the fraction is 2.5 / 10 = 0.25, so the active bar
        // covers a quarter of the width.
        val range = sliderState.valueRange.endInclusive - sliderState.valueRange.start
        // An empty or inverted range would divide by zero, so it gives 0, an empty bar. coerceIn
        // clamps values outside the range to 0..1.
        val fraction = if (range > 0f) ((sliderState.value - sliderState.valueRange.start) / range).coerceIn(0f, 1f) else 0f
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(trackHeight)
                .background(trackColor, RoundedCornerShape(trackHeight))
        ) {
            // The active bar is drawn over the full bar with the same height and corner radius, so
            // its rounded ends line up. A fraction of 0 gives it no width.
            Box(
                modifier = Modifier
                    .fillMaxWidth(fraction)
                    .height(trackHeight)
                    .background(activeTrackColor, RoundedCornerShape(trackHeight))
            )
        }
    }
}
