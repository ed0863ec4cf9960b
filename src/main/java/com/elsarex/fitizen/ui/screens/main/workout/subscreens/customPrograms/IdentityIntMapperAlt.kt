/*
 * Identity mapping from Int to nullable Int; the input comes back unchanged.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms

internal object IdentityIntMapperAlt : Function1<Int, Int?> {
    override fun invoke(it: Int): Int? {
        return it
    }
}
