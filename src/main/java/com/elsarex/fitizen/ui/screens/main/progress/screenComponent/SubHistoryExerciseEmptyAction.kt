/*
 * A no-op function object for places that need a () -> Unit callback.
 */
package com.elsarex.fitizen.ui.screens.main.progress.screenComponent

object SubHistoryExerciseEmptyAction : () -> Unit {
    override fun invoke() {

    }
}
