package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

/**
 * Provides a no-argument callback whose invoke does nothing when called.
 */
private object OnPlayVideoAction : () -> Unit {
    override fun invoke() {}
}
