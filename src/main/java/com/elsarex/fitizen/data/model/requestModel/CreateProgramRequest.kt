/*
 * Holds the fields for creating or editing a program: id, name, day count, per-day entries and a
 * thumbnail Uri. The factory returns an all-null starting value.
 */
package com.elsarex.fitizen.data.model.requestModel

import android.net.Uri

data class CreateProgramRequest(
    val programId: Int?,
    val programName: String?,
    val totalDay: Int?,
    val dayDetail: List<CustomProgramDayDataRequest>?,
    val thumbnailImg: Uri?
) {
    companion object {
        fun createProgramRequest() = CreateProgramRequest(
            programId = null,
            programName = null,
            totalDay = null,
            dayDetail = null,
            thumbnailImg = null
        )
    }
}
