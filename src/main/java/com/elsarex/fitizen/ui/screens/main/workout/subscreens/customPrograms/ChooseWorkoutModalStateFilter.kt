package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms

import androidx.compose.material3.SheetValue

// Rejects any change of the choose-workout sheet to the hidden state.
private val ChooseWorkoutModalStateFilter = { newValue: SheetValue -> newValue != SheetValue.Hidden }
