/*
 * Holds the latest position recorded by LocationTrackingService, null before any fix.
 */
@file:JvmName("LocationTrackingServiceKt")

package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity

import com.google.android.gms.maps.model.LatLng

var currentLocation: LatLng? = null
