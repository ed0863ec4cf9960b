/*
 * Renders the walking entry by passing its icon, background drawable and label resources to
 * ActivityItem.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activities

import androidx.compose.runtime.Composable
import com.elsarex.fitizen.R

@Composable
fun WalkingActivityItem() {
    ActivityItem(R.drawable.ic_walking, R.drawable.bg_item_walking, R.string.walking)
}
