// Stand-in for com.commandiron.wheel_picker_compose.core.WheelPickerDefaults and its SelectorProperties
// (WheelPickerCompose, not served here): the look of the band behind the selected row.
package com.commandiron.wheel_picker_compose.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

class SelectorProperties(val enabled: Boolean, val shape: Shape, val color: Color, val border: BorderStroke?)

object WheelPickerDefaults {
    fun selectorProperties(enabled: Boolean, shape: Shape, color: Color, border: BorderStroke?) =
        SelectorProperties(enabled, shape, color, border)
}
