/*
 * Reusable lambda for a navigate call's options block that sets its back-stack popping.
 */
package com.elsarex.fitizen.ui.screens.main.home

import androidx.navigation.NavOptionsBuilder

private object PopUpToRoot : (NavOptionsBuilder) -> Unit {

    override fun invoke(navigate: NavOptionsBuilder) {
        // Pop up to destination id 0
        navigate.popUpTo(0)
    }
}
