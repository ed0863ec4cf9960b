/*
 * Names date-range filters, each paired with a fixed integer code.
 */
package com.elsarex.fitizen.ui.screens.main.progress.subscreens.history

enum class DateFilterType(val value: Int) {
    TODAY(0),YESTERDAY(1),THIS_WEEK(2),LAST_WEEK(3),LAST_30_DAYS(4)
}
