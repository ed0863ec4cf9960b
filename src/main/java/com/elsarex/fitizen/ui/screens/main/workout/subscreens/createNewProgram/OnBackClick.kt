/*
 * Callable back-press handler that keeps the pager state, coroutine scope and nav controller, and
 * passes all three to createNewProgramScreenOnBack whenever it is invoked.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram

import androidx.compose.foundation.pager.PagerState
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

class OnBackClick(
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        createNewProgramScreenOnBack(pagerState, scope, navController)
    }
}
