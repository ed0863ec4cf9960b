/*
 * No-argument factory that creates a new Compose mutable Boolean state, always starting as false.
 */
package com.elsarex.fitizen.ui.screens.main.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ExpandedOutdoorWeatherStateFactory : () -> MutableState<Boolean> {

    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
