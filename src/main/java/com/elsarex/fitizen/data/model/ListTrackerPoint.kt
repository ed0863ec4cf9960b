/*
 * Holds a list of Google Maps points and an active flag that defaults to true. Gson maps these
 * fields to the JSON keys points and active. As a plain class, it compares by reference.
 */
package com.elsarex.fitizen.data.model

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

class ListTrackerPoint(@SerializedName("points")
                       val points: List<LatLng>,
                       @SerializedName("active")
                       val active: Boolean = true)
