/*
 * Turns a per-date content-type function into an index-based one by reading the date at each
 * index.
 */
package com.elsarex.fitizen.ui.screens.main.progress.screenComponent

import java.time.LocalDate

internal class WeekCalendarContentType(
    private val contentType: (LocalDate) -> Any?,
    private val items: List<LocalDate>,
) : (Int) -> Any? {
    /**
     * An index outside items throws.
     */
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
