// Stand-in for com.commandiron.wheel_picker_compose.WheelDatePicker (WheelPickerCompose, not served here):
// day, month and year wheels; every snap reports the chosen date, kept within the month and maxDate.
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
import com.commandiron.wheel_picker_compose.core.WheelColumn
import com.commandiron.wheel_picker_compose.core.WheelSelector
import java.time.LocalDate
import java.time.format.TextStyle as DateTextStyle
import java.time.Month
import java.util.Locale

@Composable
fun WheelDatePicker(
    startDate: LocalDate,
    maxDate: LocalDate,
    yearsRange: IntRange,
    size: DpSize,
    rowCount: Int,
    textStyle: TextStyle,
    textColor: Color,
    selectorProperties: SelectorProperties,
    onSnappedDate: (LocalDate) -> Unit
) {
    var date by remember { mutableStateOf(startDate.coerceAtMost(maxDate)) }
    val years = yearsRange.toList()
    val columnWidth = size.width / 3

    fun snap(year: Int = date.year, month: Int = date.monthValue, day: Int = date.dayOfMonth) {
        val first = LocalDate.of(year, month, 1)
        date = first.withDayOfMonth(day.coerceAtMost(first.lengthOfMonth())).coerceAtMost(maxDate)
        onSnappedDate(date)
    }

    WheelSelector(size, rowCount, selectorProperties) {
        Row {
            WheelColumn(
                (1..date.lengthOfMonth()).map { it.toString() }, date.dayOfMonth - 1,
                columnWidth, size.height, rowCount, textStyle, textColor
            ) { snap(day = it + 1) }
            WheelColumn(
                Month.values().map { it.getDisplayName(DateTextStyle.SHORT, Locale.getDefault()) }, date.monthValue - 1,
                columnWidth, size.height, rowCount, textStyle, textColor
            ) { snap(month = it + 1) }
            WheelColumn(
                years.map { it.toString() }, years.indexOf(date.year).coerceAtLeast(0),
                columnWidth, size.height, rowCount, textStyle, textColor
            ) { snap(year = years[it]) }
        }
    }
}
