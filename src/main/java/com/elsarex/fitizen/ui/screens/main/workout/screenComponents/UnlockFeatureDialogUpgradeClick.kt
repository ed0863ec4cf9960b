/*
 * Function object that forwards each invocation to the given upgrade callback.
 */
package com.elsarex.fitizen.ui.screens.main.workout.screenComponents

class UnlockFeatureDialogUpgradeClick(private val onUpgrade: () -> Unit) : () -> Unit {
    override fun invoke() {
        onUpgrade()
    }
}
