/*
 * Holds nullable distance and langguage strings, serialized under the annotated keys.
 */
package com.elsarex.fitizen.data.model.requestModel

import com.google.gson.annotations.SerializedName

data class UpdateUnitRequest(
    @SerializedName("distance") val distance: String?,
    @SerializedName("langguage") val langguage: String?,
)
