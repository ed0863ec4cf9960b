/*
 * A zero-argument callback whose invoke does nothing when called.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

private object OnPlayVideoNoOp : () -> Unit {
    override fun invoke() {
    }
}
