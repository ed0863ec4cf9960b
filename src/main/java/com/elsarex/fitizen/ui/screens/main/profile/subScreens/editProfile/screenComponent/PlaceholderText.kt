/*
 * A composable function object that, when invoked, shows its stored placeholder string in a
 * Material Text.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.editProfile.screenComponent

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

private class PlaceholderText(private val placeholder: String): @Composable () -> Unit  {
    @Composable
    override fun invoke() {
        Text(text = placeholder)
    }
}
