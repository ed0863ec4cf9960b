/*
 * Navigation options that pop the back stack up to destination id 0 before navigating.
 */
package com.elsarex.fitizen.ui.screens.main.home.subscreens.notifications

import androidx.navigation.NavOptionsBuilder

private object PopUpToNavigateOptions : (NavOptionsBuilder) -> Unit {
  override fun invoke(navigate: NavOptionsBuilder): Unit {
    navigate.popUpTo(0)
  }
}
