// Stand-in for com.commandiron.wheel_picker_compose.WheelTimePicker (WheelPickerCompose, not served here):
// hour and minute wheels (plus AM/PM for TimeFormat.AM_PM); every snap reports the chosen time.
package com.commandiron.wheel_picker_compose

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.DpSize
import com.commandiron.wheel_picker_compose.core.SelectorProperties
import com.commandiron.wheel_picker_compose.core.TimeFormat
import com.commandiron.wheel_picker_compose.core.WheelColumn
import com.commandiron.wheel_picker_compose.core.WheelSelector
import java.time.LocalTime

@Composable
fun WheelTimePicker(
    startTime: LocalTime,
    timeFormat: TimeFormat,
    size: DpSize,
    rowCount: Int,
    textStyle: TextStyle,
    textColor: Color,
    selectorProperties: SelectorProperties,
    onSnappedTime: (LocalTime) -> Unit
) {
    var time by remember { mutableStateOf(startTime.withSecond(0).withNano(0)) }
    val amPm = timeFormat == TimeFormat.AM_PM
    val columnWidth = size.width / if (amPm) 3 else 2

    fun snap(hour: Int = time.hour, minute: Int = time.minute) {
        time = LocalTime.of(hour, minute)
        onSnappedTime(time)
    }

    WheelSelector(size, rowCount, selectorProperties) {
        Row {
            if (amPm) {
                // 12, 1, ..., 11 within the half of the day chosen on the AM/PM wheel.
                WheelColumn(
                    (0..11).map { if (it == 0) "12" else it.toString().padStart(2, '0') }, time.hour % 12,
                    columnWidth, size.height, rowCount, textStyle, textColor
                ) { snap(hour = it + if (time.hour >= 12) 12 else 0) }
            } else {
                WheelColumn(
                    (0..23).map { it.toString().padStart(2, '0') }, time.hour,
                    columnWidth, size.height, rowCount, textStyle, textColor
                ) { snap(hour = it) }
            }
            WheelColumn(
                (0..59).map { it.toString().padStart(2, '0') }, time.minute,
                columnWidth, size.height, rowCount, textStyle, textColor
            ) { snap(minute = it) }
            if (amPm) {
                WheelColumn(
                    listOf("AM", "PM"), time.hour / 12,
                    columnWidth, size.height, rowCount, textStyle, textColor
                ) { snap(hour = time.hour % 12 + it * 12) }
            }
        }
    }
}
