package com.elsarex.fitizen.ui.screens.main.dialog

import androidx.compose.runtime.Composable

// Empty composable content for the app dialog
internal val emptyDialogContent: @Composable () -> Unit = {}
