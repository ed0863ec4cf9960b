/*
 * Gson fills this program-detail payload from JSON: the can_not_update flag, an optional program
 * detail and an optional list of days.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class ProgramDetailResponseDataModel(
    @SerializedName("can_not_update")
    val canNotUpdate: Boolean,
    @SerializedName("program_detail")
    val programDetail: ProgramDetail?,
    @SerializedName("program_days")
    val programDays: List<CustomProgramDays>?
)
