/*
 * Renders the running entry by passing its icon, background drawable and label resources to
 * ActivityItem.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activities

import androidx.compose.runtime.Composable
import com.elsarex.fitizen.R

@Composable
fun RunningActivityItem() {
    ActivityItem(R.drawable.ic_running, R.drawable.bg_item_running, R.string.running)
}
