/*
 * Supplies a new Compose state holding false on every invoke, for use wherever a () ->
 * MutableState<Boolean> factory is expected.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object RegisterPagerScreenSpecificSelectedInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)

}
