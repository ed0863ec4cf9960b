/*
 * Records the picked gender in shared Compose state, then launches a coroutine in the given scope
 * that moves the register pager to the "Select Age Screen" page.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class GenderSelectedLambda(
    private val userGender: MutableState<String>,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val userRegisterScreens: List<String>
) : (String) -> Unit {
    override fun invoke(gender: String) {
        userGender.value = gender
        scope.launch {
            scrollToSelectAgeScreen(pagerState, userRegisterScreens)
        }
    }

}
