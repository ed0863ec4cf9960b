/*
 * Keeps two composable lambdas as object fields so that one instance of each is shared by every
 * caller.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.changeSubscription

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.elsarex.fitizen.R

object ComposableSingletonsChangeUserSubsciptionScreen {
    /**
     * Runs inside a lazy list item and shows only ChangeToFreeWarning.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        ChangeToFreeWarning()
    }

    /**
     * Back icon, tinted white from resources.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Icon(painter = painterResource(id = R.drawable.icon_back_button_round), contentDescription = "back", tint = colorResource(id = R.color.white))
    }
}
