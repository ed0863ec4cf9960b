/*
 * Holds one stored composable lambda that draws a back icon from a drawable resource, tinted with
 * a color resource.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.elsarex.fitizen.R

object `ComposableSingletons$LibraryFilterScreenKt` {
    /**
     * It takes no receiver, so it fits any plain composable slot; the fixed "back" description is
     * what accessibility services read.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.icon_back_calender_svg),
            contentDescription = "back",
            tint = colorResource(R.color.black_text_400),
            modifier = Modifier,
        )
    }
}
