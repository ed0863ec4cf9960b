/*
 * Caches the two preview slot bodies as composable lambda instances, each created once with
 * tracked set to false. lambda_1 is a RowScope body wrapping PreviewTextButtonContent, and
 * lambda_2 is a scope-less body wrapping PreviewIconContent. Each key here equals the key its
 * object passes to traceEventStart.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$PreviewCustomProgramDetailScreenKt` {
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(
        1195604119,
        false,
        PreviewTextButtonContent
    ) as (RowScope, Composer, Int) -> Unit

    @Suppress("UNCHECKED_CAST")
    internal val lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(
        1500807293,
        false,
        PreviewIconContent
    ) as (Composer, Int) -> Unit
}
