package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.navigation.NavOptionsBuilder

// Leaves the navigation options at their defaults.
private object ExerciseCompleteNavOptions : (NavOptionsBuilder) -> Unit {
    /**
     * Nothing is set, so no back stack entries are popped on this navigation.
     */
    override fun invoke(navigate: NavOptionsBuilder) {}
}
