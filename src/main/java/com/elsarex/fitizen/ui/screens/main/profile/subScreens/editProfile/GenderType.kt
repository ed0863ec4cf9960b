/*
 * Pairs each gender choice with a fixed integer code held in value.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.editProfile

enum class GenderType(val value: Int) {
    FEMALE(0),
    MALE(1),
    NOT_TO_SAY(2);
}
