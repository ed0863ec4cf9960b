/*
 * A private singleton callback whose invocation does nothing.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout

private object CustomButtonAction : () -> Unit {

    override fun invoke() {
    }
}
