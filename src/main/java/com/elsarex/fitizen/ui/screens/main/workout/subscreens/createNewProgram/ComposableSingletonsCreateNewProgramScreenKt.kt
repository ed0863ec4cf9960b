/*
 * Holds one composable lambda, built once when the object is initialised, that draws a back icon
 * from a drawable resource tinted with a colour resource.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.elsarex.fitizen.R

internal object ComposableSingletonsCreateNewProgramScreenKt {
    // Shared "back" icon used by the create-new-program screen
    @Suppress("UNCHECKED_CAST")
    internal var `lambda-1`: @Composable () -> Unit =
        composableLambdaInstance(
            -979323194,
            false,
            @Composable {
                // The painter and tint are looked up inside the lambda, so each composition reads
                // the current resources; the content description labels the icon for accessibility
                // services.
                Icon(
                    painter = painterResource(
                        id = R.drawable.icon_back_calender_svg
                    ),
                    contentDescription = "back",
                    tint = colorResource(id = R.color.black_text_400),
                )
            },
        ) as @Composable () -> Unit
}
