/*
 * Keeps two parameterless composable lambdas that draw the back and next calendar arrows as icons
 * tinted with the gray color resource. Each lambda is built once with the object, and either can
 * be passed wherever a composable slot is expected.
 */
package com.elsarex.fitizen.ui.screens.main.home.screenComponent

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.elsarex.fitizen.R

// Previous / next month arrow icons of the progress calendar
internal object ComposableSingletonsProgressCalendar {

    val lambda_1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.icon_back_calender_svg),
            contentDescription = "",
            tint = colorResource(R.color.gray)
        )
    }

    val lambda_2: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.icon_next_calender_svg),
            contentDescription = "",
            tint = colorResource(R.color.gray)
        )
    }
}
