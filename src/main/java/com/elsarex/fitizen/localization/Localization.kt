package com.elsarex.fitizen.localization

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elsarex.fitizen.R

/**
 * Shared UI texts, read from the string resources of the current locale.
 */
object Localization {

    @Composable
    fun common_edit_text(): String = stringResource(R.string.edit)
}
