/*
 * Composable body for a RowScope button slot that shows the change_thumbnail string in white Inter
 * medium text. It runs as lambda_1 of the preview singletons object. Its font size, letter spacing
 * and line height are each divided by getFontScale().
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.getFontScale

internal object PreviewTextButtonContent : (RowScope, Composer, Int) -> Unit {
    override fun invoke(
        buttonScope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // Nothing changed since the last composition, so the group can be skipped
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            // Exits before tracing starts when skipping, which keeps the text shown earlier and
            // leaves no trace section open.
            composer.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(
                1195604119,
                changed,
                -1,
                "com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms.ComposableSingletons${'$'}PreviewCustomProgramDetailScreenKt.lambda-1.<anonymous> (PreviewCustomProgramDetailScreen.kt:234)"
            )
        }

        // getFontScale() is called three times on each composition. With a value of 1.25, 14
        // becomes 11.2 sp, 0.5 becomes 0.4 sp and 20 becomes 16 sp. The fontWeight argument is
        // null, so the W600 weight comes from the TextStyle passed as style.
        Text(
            stringResource(
                R.string.change_thumbnail,
                composer,
                0
            ),
            null,
            colorResource(R.color.white, composer, 0),
            (14 / getFontScale()).sp,
            null,
            null,
            FontFamily(Font(R.font.inter_medium)),
            (0.5 / getFontScale()).sp,
            null,
            null,
            (20 / getFontScale()).sp,
            0,
            false,
            0,
            0,
            null,
            TextStyle(fontWeight = FontWeight.W600),
            composer,
            0,
            0x180000,
            64306
        )

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
