/*
 * Saver half that stores a date state as ISO-8601 text from LocalDate.toString, leaving the
 * SaverScope unused.
 */
package com.elsarex.fitizen.ui.screens.main.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaverScope

import java.time.LocalDate

private object LocalDateToString : (SaverScope, MutableState<LocalDate>) -> String {

    override fun invoke(saverScope: SaverScope, date: MutableState<LocalDate>): String {
        return date.value.toString()
    }
}
