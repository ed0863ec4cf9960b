/*
 * Callback with an empty body, passed where a no-argument action is needed.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.editProfile

internal object SelectDateDialogNoOp : () -> Unit {
    override fun invoke() {
    }
}
