/*
 * Holds three stored composable lambdas, each drawing one round flag image, and FlagItem picks one
 * of them from a language code. The lambdas take no parameters, so each is created once with the
 * object and reused on every call.
 */
package com.elsarex.fitizen.ui.screens.main.home.screenComponent

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.elsarex.fitizen.R

// Round flag icons shown in the language drop-down
internal object ComposableSingletonsLanguageDropDown {

    /**
     * Clip comes before size, so the 24 dp box is cut to a circle. FillBounds stretches the
     * drawable to fill that box without keeping its aspect ratio. The next two lambdas differ only
     * in the drawable.
     */
    val lambda_1: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.img_english_flag),
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .size(24.dp),
            contentScale = ContentScale.FillBounds
        )
    }

    val lambda_2: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.img_viet_nam_flag),
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .size(24.dp),
            contentScale = ContentScale.FillBounds
        )
    }

    val lambda_3: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.img_chinese_flag),
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .size(24.dp),
            contentScale = ContentScale.FillBounds
        )
    }
}

/**
 * Round flag for a language code of the drop-down: "VIE", "CHI", anything else English.
 */
@Composable
fun FlagItem(code: String) {
    // Matching is exact and case-sensitive. For example, "vie" or an empty code falls to the else
    // branch and shows lambda_1.
    when (code) {
        "VIE" -> ComposableSingletonsLanguageDropDown.lambda_2()
        "CHI" -> ComposableSingletonsLanguageDropDown.lambda_3()
        else -> ComposableSingletonsLanguageDropDown.lambda_1()
    }
}
