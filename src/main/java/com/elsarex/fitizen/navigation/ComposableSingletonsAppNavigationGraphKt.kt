/*
 * Holds two composable toast bodies as singleton fields, so each is built once and reused as
 * content of an animated-visibility scope.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elsarex.fitizen.R
import com.elsarex.fitizen.ui.component.AppToast

object ComposableSingletonsAppNavigationGraph {

    internal val lambda_1: @Composable (AnimatedVisibilityScope.() -> Unit) =
        { AppToast(appShouldShowToast, appIsError, appMessage) }
    /**
     * The error flag is fixed to true and the message comes from a string resource, so only the
     * visibility value varies.
     */
    internal val lambda_2: @Composable (AnimatedVisibilityScope.() -> Unit) =
        { AppToast(appShouldShowNetworkToast, true, stringResource(R.string.internet_not_working)) }
}
