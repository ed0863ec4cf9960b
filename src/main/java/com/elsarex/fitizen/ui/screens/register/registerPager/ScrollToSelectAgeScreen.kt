/*
 * Jumps the pager, without animation, to the index of "Select Age Screen" in the screen title
 * list.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToSelectAgeScreen(
    pagerState: PagerState,
    userRegisterScreens: List<String>
) {
    val selectAgeScreenPage = userRegisterScreens.indexOf("Select Age Screen")
    pagerState.scrollToPage(selectAgeScreenPage)
}
