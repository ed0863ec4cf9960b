/*
 * EventBus message posted with available false when location services are off.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity

data class LocationStatus(val available: Boolean)
