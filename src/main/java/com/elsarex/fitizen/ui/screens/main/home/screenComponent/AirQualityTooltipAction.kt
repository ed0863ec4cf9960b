/*
 * Wraps a coroutine scope and a Material3 TooltipState as a plain no-argument function, so a click
 * handler can open the tooltip.
 */
package com.elsarex.fitizen.ui.screens.main.home.screenComponent

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Callback của AirQualityToolTip: hiển thị tooltip trong coroutine scope.
 * { scope.launch { tooltipState.show() } }
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class AirQualityTooltipAction(
    private val scope: CoroutineScope,
    private val tooltipState: TooltipState
) : () -> Unit {

    override fun invoke() {
        // show() suspends, so it runs in a coroutine launched on the supplied scope.
        scope.launch {
            tooltipState.show()
        }
    }
}
