/*
 * Function object that calls onClickGo with the stored view model and activity id on each
 * invocation.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity

class RunningWorkoutGoClick(private val viewModel: ActivityViewModel, private val activity: Int): () -> Unit {
    override fun invoke() {
        onClickGo(viewModel, activity)
    }
}
