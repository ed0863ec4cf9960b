/*
 * Supplies a new Compose mutable state holding AppUtil's current date, shaped as a no-argument
 * state factory.
 */
package com.elsarex.fitizen.ui.screens.main.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.elsarex.fitizen.utils.AppUtil

import java.time.LocalDate

private object CurrentDateStateFactory : () -> MutableState<LocalDate>{

    override fun invoke(): MutableState<LocalDate> {
        return mutableStateOf(AppUtil.currentDate)
    }
}
