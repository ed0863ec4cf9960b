/*
 * Holds a picker's selected item as observable Compose state, starting at "13".
 */
package com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.selectAge.screenComponent

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class PickerState {
    var selectedItem by mutableStateOf(
        value = "13"
    )
}
