package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms

import androidx.compose.material3.SheetValue

// Rejects any change of the edit-workout sheet to the hidden state.
private val EditWorkoutModalStateFilter = { newValue: SheetValue -> newValue != SheetValue.Hidden }
