package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer input handler for StartWorkoutScreen; it currently handles no gestures.
 */
internal suspend fun PointerInputScope.startWorkoutPointerInput() {
}
