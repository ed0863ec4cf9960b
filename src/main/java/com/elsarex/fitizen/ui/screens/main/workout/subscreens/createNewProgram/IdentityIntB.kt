/*
 * Maps every Int to itself, exactly as IdentityIntA does.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram

internal object IdentityIntB : (Int) -> Int {
    override fun invoke(value: Int): Int = value
}
