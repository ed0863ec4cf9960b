/*
 * Builds two cached composable lambda instances, one for each spacer object, each created with
 * tracked set to false and cast to the three-argument LazyItemScope function type. The key passed
 * here for each one equals the key its spacer object passes to traceEventStart.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$CustomProgramsTabKt` {
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(
        154407929,
        false,
        CustomProgramsTabSpacer12dp
    ) as (LazyItemScope, Composer, Int) -> Unit

    @Suppress("UNCHECKED_CAST")
    internal val lambda_2: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(
        1844462183,
        false,
        CustomProgramsTabSpacer74dp
    ) as (LazyItemScope, Composer, Int) -> Unit
}
