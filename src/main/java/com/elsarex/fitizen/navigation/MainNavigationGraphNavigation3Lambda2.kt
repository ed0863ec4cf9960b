/*
 * Shows the library destination by passing the held NavHostController to LibraryScreen, with no
 * route arguments read.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.library.LibraryScreen

internal class LibraryContent(
    private val navController: NavHostController
) {
	@Composable
	operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
		LibraryScreen(
			navHostController = navController
		)
	}
}
