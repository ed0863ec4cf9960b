package com.elsarex.fitizen.ui.screens.main.profile.subScreens.editProfile.screenComponent

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.elsarex.fitizen.R

/**
 * Icon-only content with no click handling of its own; any back action has to come from the
 * caller.
 */
val lambda1: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.icon_back_calender_svg),
        contentDescription = "back",
        tint = colorResource(R.color.black_text_400)
    )
}
