/*
 * Predicate that is false only for SheetValue.Hidden and true for every other sheet value.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.addExercise

import androidx.compose.material3.SheetValue

private object NotHiddenSheetValue : Function1<SheetValue, Boolean> {
    override fun invoke(sheetValue: SheetValue): Boolean =
        sheetValue != SheetValue.Hidden
}
