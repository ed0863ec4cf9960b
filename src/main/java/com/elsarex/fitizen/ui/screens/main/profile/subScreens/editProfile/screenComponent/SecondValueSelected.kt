/*
 * Wraps a () -> Unit; each invoke forwards straight to the stored onSecondValueSelected callback.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.editProfile.screenComponent

private class SecondValueSelected( private val onSecondValueSelected: () -> Unit): () -> Unit  {
    override fun invoke() { onSecondValueSelected() }
}
