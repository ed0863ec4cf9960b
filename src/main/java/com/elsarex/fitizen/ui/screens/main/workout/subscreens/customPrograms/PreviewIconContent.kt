/*
 * Composable body that draws a 20 dp icon from a drawable resource, tinted with a color resource.
 * It runs as lambda_2 of the preview singletons object. Because it has no receiver scope, its skip
 * test masks changed with 0xB and compares against 0x2, not 0x51 against 0x10.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.elsarex.fitizen.R

internal object PreviewIconContent: (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Nothing changed since the last composition, so the group can be skipped
        if ((changed and 0xB) == 0x2 && composer.skipping) {
            // Skipping keeps the icon drawn earlier and exits before tracing starts, so no trace
            // section is left open.
            composer.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(
                1500807293,
                changed,
                -1,
                "com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms.ComposableSingletons${'$'}PreviewCustomProgramDetailScreenKt.lambda-2.<anonymous> (PreviewCustomProgramDetailScreen.kt:258)"
            )
        }

        // The null contentDescription leaves the icon without an accessibility label. The
        // colorResource value is passed as the icon's tint.
        Icon(
            painterResource(R.drawable.icon_back_calender_svg,
                composer,
                0),
            null,
            Modifier.size(20.dp),
            colorResource(R.color.light_gray_color, composer, 0),
            composer,
            440,
            0
        )

        if (isTraceInProgress()) { traceEventEnd() }
    }
}
