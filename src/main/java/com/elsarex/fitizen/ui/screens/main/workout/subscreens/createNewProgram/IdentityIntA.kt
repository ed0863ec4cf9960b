/*
 * Returns its Int argument unchanged, as an (Int) -> Int function object.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram

internal object IdentityIntA : (Int) -> Int {
    override fun invoke(value: Int): Int = value
}
