/*
 * A suspend function that returns Unit at once and never reads any pointer event from the given
 * scope.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun disallowPointerInputSuspend(scope: PointerInputScope) = Unit
