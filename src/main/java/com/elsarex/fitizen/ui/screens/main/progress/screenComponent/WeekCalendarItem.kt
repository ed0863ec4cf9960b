package com.elsarex.fitizen.ui.screens.main.progress.screenComponent

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.elsarex.fitizen.data.model.responseModel.DataStatisticCalendar
import java.time.LocalDate

internal class WeekCalendarItem(
    private val items: List<LocalDate>,
    private val dataStatisticCalendar: List<DataStatisticCalendar?>?,
    private val onItemClick: (LocalDate) -> Unit,
) : @Composable (LazyItemScope.(index: Int) -> Unit) {
    @Composable
    override fun invoke(
        scope: LazyItemScope, index: Int,
    ) {
        val item = items[index]

        CalendarItem(
            date = item,
            currentMonth = false,
            progress = dataStatisticCalendar?.find { it?.date == item.toString() }?.donePercent,
            onItemClick = onItemClick,
        )
    }
}
