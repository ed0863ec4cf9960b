/*
 * Declares an empty view-model class with no members, state or behavior.
 */
package com.elsarex.fitizen.ui.screens.onboard

class OnBoardViewModel
