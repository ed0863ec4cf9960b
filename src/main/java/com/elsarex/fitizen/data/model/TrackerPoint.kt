/*
 * One map position whose active flag is true unless set otherwise.
 */
package com.elsarex.fitizen.data.model

import com.google.android.gms.maps.model.LatLng

data class TrackerPoint(
    val latLng: LatLng,
    val active: Boolean = true
)
