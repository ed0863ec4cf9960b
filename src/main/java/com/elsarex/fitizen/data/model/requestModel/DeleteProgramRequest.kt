/*
 * Sends the ids of programs to delete under key program_ids.
 */
package com.elsarex.fitizen.data.model.requestModel

import com.google.gson.annotations.SerializedName

data class DeleteProgramRequest(
    @SerializedName("program_ids") val programsId: List<Int>
)
