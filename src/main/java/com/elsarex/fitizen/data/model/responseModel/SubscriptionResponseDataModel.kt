/*
 * Carries subscription details read from JSON: an optional end date, an availability flag and the
 * button message text.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class SubscriptionResponseDataModel (
    @SerializedName("date_end") val dateEnd: String?,
    @SerializedName("available_function")val availableFunction: Boolean,
    @SerializedName("button_message") val buttonMessage: String
)
