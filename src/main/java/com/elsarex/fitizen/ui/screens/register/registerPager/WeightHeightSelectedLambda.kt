/*
 * Copies the weight, the height and their units from the measurement step into five shared Compose
 * states. It then launches a coroutine in the given scope that moves the register pager to the
 * "Activity Level Screen" page.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class WeightHeightSelectedLambda(
    private val userWeight: MutableState<String>,
    private val userWeightUnit: MutableState<String>,
    private val userHeight: MutableState<String>,
    private val userHeightInch: MutableState<String>,
    private val userHeightUnit: MutableState<String>,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val userRegisterScreens: List<String>
) : (String, String, String, String, String) -> Unit {
    override fun invoke(
        weight: String,
        weightUnit: String,
        height: String,
        heightInch: String,
        heightUnit: String
    ) {
        // Each value is stored exactly as passed, with no parsing or checks. All five are set
        // before the scroll is launched.
        userWeight.value = weight
        userWeightUnit.value = weightUnit
        userHeight.value = height
        userHeightInch.value = heightInch
        userHeightUnit.value = heightUnit
        scope.launch {
            scrollToActivityLevelScreen(pagerState, userRegisterScreens)
        }
    }

}
