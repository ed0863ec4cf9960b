package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.ui.input.pointer.PointerInputScope

// Pointer handler that does nothing with the input
suspend fun PointerInputScope.startSupersetWorkoutScreenLambda15_1_2(){
}
