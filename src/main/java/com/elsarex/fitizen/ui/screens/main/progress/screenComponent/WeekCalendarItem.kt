package com.elsarex.fitizen.ui.screens.main.progress.screenComponent

import androidx.compose.runtime.Composable
import com.elsarex.fitizen.data.model.responseModel.DataStatisticCalendar
import java.time.LocalDate

/**
 * One day of the week row; its progress is the entry whose date equals the day's ISO text.
 */
@Composable
internal fun weekCalendarItem(
    item: LocalDate,
    dataStatisticCalendar: List<DataStatisticCalendar?>?,
    onItemClick: (String) -> Unit,
) {
    CalendarItem(
        date = item,
        isSelected = false,
        progressPercentage = dataStatisticCalendar?.find { it?.date == item.toString() }?.donePercent,
        onItemClick = onItemClick,
    )
}
