/*
 * Jumps the pager, without animation, to the page just before the current one.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToPreviousPage(
    pagerState: PagerState
) {
    val currentPage = pagerState.currentPage
    val previousPageIndex = currentPage - 1
    pagerState.scrollToPage(previousPageIndex)
}
