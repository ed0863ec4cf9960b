/*
 * Jumps the pager, without animation, to the index of "Let Us Know Screen" in the screen title
 * list.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToLetUsKnowScreen(
    pagerState: PagerState,
    userRegisterScreens: List<String>
) {
    val letUsKnowScreenPage = userRegisterScreens.indexOf("Let Us Know Screen")
    pagerState.scrollToPage(letUsKnowScreenPage)
}
