/*
 * Records the picked age in shared Compose state, then moves the register pager to the "Let Us
 * Know Screen" page in the given coroutine scope.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AgeSelectedLambda(
    private val userAge: MutableState<String>,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val userRegisterScreens: List<String>
) : (String) -> Unit {
    override fun invoke(age: String) {
        userAge.value = age
        // scrollToPage suspends, so it is launched here rather than called directly.
        scope.launch {
            scrollToLetUsKnowScreen(pagerState, userRegisterScreens)
        }
    }

}
