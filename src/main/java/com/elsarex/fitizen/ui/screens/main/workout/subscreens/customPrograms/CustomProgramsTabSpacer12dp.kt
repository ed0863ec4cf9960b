/*
 * Composable body that emits one 12 dp tall Spacer for a lazy list item. It runs as lambda_1 of
 * the CustomProgramsTab singletons object.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object CustomProgramsTabSpacer12dp : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Nothing changed since the last composition, so the group can be skipped
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            // Returning here, before any tracing, keeps the spacer emitted earlier and avoids a
            // traceEventStart that has no matching end.
            composer.skipToGroupEnd()
            return
        }

        // Start and end are guarded by the same check, so a trace section opens and closes only
        // when tracing is active. Key 154407929 matches lambda_1's key.
        if (isTraceInProgress()) {
            traceEventStart(
                154407929,
                changed,
                -1,
                "com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms.ComposableSingletons${'$'}CustomProgramsTabKt.lambda-1.<anonymous> (CustomProgramsTab.kt:67)"
            )
        }

        Spacer(Modifier.height(12.dp), composer, 6)

        if (isTraceInProgress()) { traceEventEnd() }
    }
}
