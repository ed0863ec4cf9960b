/*
 * Navigates to the custom program preview route when invoked with a program id.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customFit

import androidx.navigation.NavHostController
import com.elsarex.fitizen.navigation.Screen

internal class OpenPreviewLambda(
    private val navHostController: NavHostController
) : Function1<Int?, Unit> {
    override fun invoke(customProgramId: Int?) {
        // A null id is ignored: nothing navigates, and createRoute is never called with null.
        if (customProgramId != null) {
            navHostController.navigate(
                Screen.PreviewCustomProgramDetailScreen.createRoute(customProgramId)
            )
        }
    }
}
