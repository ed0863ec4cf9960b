/*
 * A singleton (String) -> Unit whose invoke ignores the given text and returns.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.editProfile.screenComponent

private object EditProfileHeightWeightInputLambda2: (String) -> Unit  {
    override fun invoke(it: String) {  }
}
