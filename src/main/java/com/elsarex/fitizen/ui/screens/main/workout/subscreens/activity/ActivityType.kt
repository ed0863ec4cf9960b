/*
 * Gives each activity kind a fixed integer id, RUNNING 1 and WALKING 2, for lookup by value.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity

enum class ActivityType(val value: Int) {
    RUNNING(1), WALKING(2)
}
