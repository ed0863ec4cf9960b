/*
 * Returns its Int argument unchanged, typed as a nullable Int.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms

internal object IdentityIntMapper : Function1<Int, Int?> {
    override fun invoke(it: Int): Int? {
        return it
    }
}
