/*
 * Returns false only for SheetValue.Hidden. Used as a confirm-change check, it blocks hiding and
 * allows other values.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.editMyWorkout

import androidx.compose.material3.SheetValue

internal object `EditMyWorkoutScreenKt$EditMyWorkoutScreen$sheetState$1` :
    Function1<SheetValue, Boolean> {
    override fun invoke(it: SheetValue) = it != SheetValue.Hidden
}
