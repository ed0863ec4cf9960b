/*
 * Looks up "Work Out Frequency Screen" in the screen title list and jumps the pager to that index
 * without animation.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToWorkOutFrequencyScreen(
    pagerState: PagerState,
    userRegisterScreens: List<String>
) {
    val workOutFrequencyScreenPage = userRegisterScreens.indexOf("Work Out Frequency Screen")
    pagerState.scrollToPage(workOutFrequencyScreenPage)
}
