package com.elsarex.fitizen.ui.screens.main.profile.screenComponent

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsarex.fitizen.R

@Composable
fun FitizenInfoView(modifier: Modifier = Modifier) {
    // The caller's modifier is chained after fillMaxWidth, so the column takes the full width
    // first and the caller's padding or other modifiers apply inside it.
    androidx.compose.foundation.layout.Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
    ) {
        // The logo box is sized from dimension resources, and ContentScale.Fit scales the drawable
        // to fit inside that box without cropping. Because contentDescription is null,
        // accessibility services treat the logo as decorative.
        androidx.compose.foundation.Image(
            modifier = androidx.compose.ui.Modifier
                .width(androidx.compose.ui.res.dimensionResource(id = R.dimen.user_profile_app_logo_width))
                .height(androidx.compose.ui.res.dimensionResource(id = R.dimen.user_profile_app_logo_height)),
            painter = androidx.compose.ui.res.painterResource(id = R.drawable.img_fitness_logo_purple),
            contentDescription = null,
            contentScale = androidx.compose.ui.layout.ContentScale.Fit,
        )
        // The version line sits 8 dp below the logo, and its base size of 12 is divided by
        // fontScale, so a fontScale of 2 gives 6 sp.
        androidx.compose.material3.Text(
            text = androidx.compose.ui.res.stringResource(id = R.string.version),
            modifier = Modifier
                .padding(top = 8.dp) // Adiciona um padding no topo para separação
                .align(androidx.compose.ui.Alignment.CenterHorizontally), // Alinhamento horizontal ao centro
            color = androidx.compose.ui.res.colorResource(R.color.black_text_400), // Define a cor do texto
            style =
                androidx.compose.ui.text.TextStyle(
                    fontSize = (12 / com.elsarex.fitizen.utils.fontScale).sp,
                    fontFamily =
                        androidx.compose.ui.text.font
                            .FontFamily(
                                androidx.compose.ui.text.font.Font(R.font.inter_regular),
                            ),
                ), // Estilo do texto
        )
        androidx.compose.material3.Text(
            modifier =
                Modifier
                    .padding(top = 4.dp) // Adiciona um padding no topo para separação
                    .align(androidx.compose.ui.Alignment.CenterHorizontally), // Alinhamento horizontal ao centro
            text = androidx.compose.ui.res.stringResource(id = R.string.copyright),
            color = androidx.compose.ui.res.colorResource(R.color.black_text_400), // Define a cor do texto
            style =
                androidx.compose.ui.text.TextStyle(
                    fontSize = (14 / com.elsarex.fitizen.utils.fontScale).sp,
                    fontFamily =
                        androidx.compose.ui.text.font
                            .FontFamily(
                                androidx.compose.ui.text.font.Font(R.font.inter_regular),
                            ),
                ), // Estilo do texto
        )
    }
}
