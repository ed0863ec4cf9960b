/*
 * Lists three program states, each pairing a numeric code from 1 to 3 with a color resource.
 */
package com.elsarex.fitizen.ui.screens.main.workout.screenComponents

import com.elsarex.fitizen.R

enum class ProgramDataStatus(val value: Int, val colorResId: Int?) {
    PENDING(1, R.color.orange),
    IN_PROGRESS(2, R.color.calendar_button_color),
    COMPLETED(3, R.color.green_color);
}
