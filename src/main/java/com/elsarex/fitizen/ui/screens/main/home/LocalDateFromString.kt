/*
 * Turns a saved date string back into a Compose date state, falling back to AppUtil's current date
 * when toLocalDate yields null.
 */
package com.elsarex.fitizen.ui.screens.main.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.elsarex.fitizen.utils.AppUtil
import com.elsarex.fitizen.utils.toLocalDate

import java.time.LocalDate

private object LocalDateFromString : (String) -> MutableState<LocalDate> {

    override fun invoke(string: String): MutableState<LocalDate> {
        return mutableStateOf(string.toLocalDate() ?: AppUtil.currentDate)
    }
}
