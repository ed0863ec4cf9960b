/*
 * Supplies the exit animation for navigation destinations: a 700 ms fade out to fully transparent,
 * the same duration as the enter transition.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

internal object NavigationExitTransition {

    operator fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition = fadeOut(
        animationSpec = tween(700),
        targetAlpha = 0f
    )
}
