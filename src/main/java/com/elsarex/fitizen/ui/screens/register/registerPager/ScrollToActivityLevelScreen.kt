/*
 * Finds the index of the "Activity Level Screen" title in the screen list and jumps the pager
 * there without animation.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToActivityLevelScreen(
    pagerState: PagerState,
    userRegisterScreens: List<String>
) {
    val activityLevelScreenPage = userRegisterScreens.indexOf("Activity Level Screen")
    pagerState.scrollToPage(activityLevelScreenPage)
}
