/*
 * Saver half that writes a state's date list as JSON with AppUtil's Gson; the SaverScope argument
 * is not used.
 */
package com.elsarex.fitizen.ui.screens.main.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaverScope

import com.elsarex.fitizen.utils.AppUtil

import java.time.LocalDate

private object ListLocalDateToJson : (SaverScope, MutableState<List<LocalDate>>) -> String{

    override fun invoke(saverScope: SaverScope, dates: MutableState<List<LocalDate>>): String {
        return AppUtil.listLocalDateGson.toJson(dates.value)
    }
}
