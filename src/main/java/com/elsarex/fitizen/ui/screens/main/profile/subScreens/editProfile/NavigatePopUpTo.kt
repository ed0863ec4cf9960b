/*
 * Navigation-options lambda that pops the back stack to destination id 0.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.editProfile

import androidx.navigation.NavOptionsBuilder

internal object NavigatePopUpTo : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(0)
    }
}
