// Stand-in for com.commandiron.wheel_picker_compose.core.TimeFormat (WheelPickerCompose, not served here).
package com.commandiron.wheel_picker_compose.core

enum class TimeFormat { HOUR_24, AM_PM }
