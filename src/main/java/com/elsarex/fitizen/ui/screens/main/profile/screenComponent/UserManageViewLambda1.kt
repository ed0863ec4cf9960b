/*
 * An empty @Composable () -> Unit that emits no UI when invoked.
 */
package com.elsarex.fitizen.ui.screens.main.profile.screenComponent

import androidx.compose.runtime.Composable

internal val UserManageViewLambda1: @Composable () -> Unit = {
}
