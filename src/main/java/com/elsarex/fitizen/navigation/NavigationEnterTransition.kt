/*
 * Supplies the enter animation for navigation destinations: a 700 ms fade in from fully
 * transparent, which does not depend on the transition scope it receives.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

internal object NavigationEnterTransition {

    operator fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition = fadeIn(
        animationSpec = tween(700),
        initialAlpha = 0f
    )
}
