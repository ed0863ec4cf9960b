/*
 * Shows the terms-of-use screen as one top-aligned column. A header built from the nav controller
 * and the localized title sits above the bundled terms PDF, which is sized to fill the column.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.elsarex.fitizen.R
import com.elsarex.fitizen.ui.component.AppPdfView
import com.elsarex.fitizen.ui.screens.main.profile.screenComponent.ProfileCommonHeader

@Composable
fun TermOfUse(navController: NavController) {
    Column(
        modifier = Modifier
            .padding(top = 52.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Box adds 16dp horizontal padding around the header only, so the PDF below spans the
        // full column width.
        Box(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            contentAlignment = Alignment.TopStart
        ) {
            ProfileCommonHeader(
                navController,
                stringResource(R.string.term_of_use)
            )
        }
        // Keeps a fixed 28dp gap between the header and the PDF.
        Spacer(modifier = Modifier.height(28.dp))

        // The PDF is read from a raw resource bundled with the app, not from a network address.
        AppPdfView(
            R.raw.fitizen_terms_of_use,
            modifier = Modifier.fillMaxSize()
        )
        Spacer(modifier = Modifier.height(32.dp))
    }
}
