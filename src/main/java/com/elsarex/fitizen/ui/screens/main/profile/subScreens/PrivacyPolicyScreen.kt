/*
 * Builds the privacy policy screen as one top-aligned Column whose children stack in order: a
 * header given the NavController and title, a full-width banner with the title and last-updated
 * text, then the policy itself drawn from a bundled raw PDF resource by AppPdfView.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.elsarex.fitizen.R
import com.elsarex.fitizen.ui.component.AppPdfView
import com.elsarex.fitizen.ui.screens.main.profile.screenComponent.ProfileCommonHeader
import com.elsarex.fitizen.utils.fontScale

@Composable
fun PrivacyPolicy( navController: NavController) {
    // Padding comes before fillMaxSize, so the 52dp gap sits outside the filled area and every
    // child starts below it.
    Column(modifier = Modifier
        .padding(top = 52.dp)
        .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        // Only the header gets 16dp side padding; the banner below spans the full width.
        Box(modifier = Modifier.padding(horizontal = 16.dp), contentAlignment = Alignment.TopStart){
            ProfileCommonHeader(navController, stringResource(id = R.string.privacy_policy))
        }

        Spacer(modifier = Modifier.height(28.dp))

        Box(modifier = Modifier
            .fillMaxWidth()
            .height(134.dp),
            contentAlignment = Alignment.Center){

            // FillBounds stretches the drawable to the exact 134dp-tall box without keeping its
            // aspect ratio; the null description marks it as decorative for accessibility
            // services.
            Image(modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
                painter = painterResource(R.drawable.bg_header_privacy_policy),
                contentDescription = null
            )

            // Declared after the Image inside the same Box, so this text column is drawn on top of
            // the background and centered by the Box's contentAlignment.
            Column(verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally) {

                // The size is divided by fontScale, so a fontScale of 1.2 gives 24 / 1.2 = 20sp
                // and a value of 1 keeps 24sp.
                Text(text = stringResource(R.string.privacy_policy),
                    fontSize = (24 / fontScale).sp,
                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                    style = TextStyle(fontWeight = FontWeight.W600),
                    color = colorResource(id = R.color.white)
                )

                Spacer(modifier = Modifier.height(12.dp))

                Text(text = stringResource(R.string.last_updated_privacy_policy),
                    fontSize = (14 / fontScale).sp,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    style = TextStyle(fontWeight = FontWeight.W400),
                    color = colorResource(id = R.color.white)
                )

            }
        }

        Spacer(modifier = Modifier.height(20.dp))

        // fillMaxSize inside the Column lets the PDF view take all the height left after the
        // header, spacers and banner.
        AppPdfView(fileRes = R.raw.fitizen_privacy_policy,
            modifier = Modifier.fillMaxSize()
        )

        Spacer(modifier = Modifier.height(32.dp))

    }
}
