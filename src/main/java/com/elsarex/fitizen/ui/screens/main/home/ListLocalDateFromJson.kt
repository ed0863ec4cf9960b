/*
 * Rebuilds a Compose state list of dates from a JSON array string with AppUtil's Gson.
 */
package com.elsarex.fitizen.ui.screens.main.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.elsarex.fitizen.utils.AppUtil

import java.time.LocalDate

private object ListLocalDateFromJson : (String) -> MutableState<List<LocalDate>>{

    override fun invoke(string: String): MutableState<List<LocalDate>> {
        // An array type keeps LocalDate visible to Gson, which a generic List would erase.
        return mutableStateOf(
            AppUtil.listLocalDateGson.fromJson(
                string,
                Array<LocalDate>::class.java
            ).toList()
        )
    }
}
