/*
 * Ties each day status code to its label string and its color resource.
 */
package com.elsarex.fitizen.data.model.responseModel

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.elsarex.fitizen.R

/**
 * The codes run 0, 1, 2 in declaration order, matching each constant's ordinal.
 */
enum class ProgramDayDataStatus(val value: Int, @StringRes val textResId: Int, @ColorRes val color: Int) {
    PENDING(0, R.string.pending, R.color.grey_text_button_color),
    IN_PROGRESS(1, R.string.in_progress, R.color.indigo),
    COMPLETED(2, R.string.completed, R.color.forest_green)
}
