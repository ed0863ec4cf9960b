/*
 * Shows a full-screen language picker over a background image, with the app logo, a heading, one
 * card per language and a Continue button. The selected code is read from SharedPreference into
 * saveable state. Tapping a card writes that card's code to SharedPreference and then reads it
 * back into the state, so the highlighted card always follows what was stored.
 * ChooseLanguageRadioBtn draws each card and reports taps through onSelected. Continue pops the
 * current back-stack entry and then navigates to the onboarding route.
 */
package com.elsarex.fitizen.ui.screens.language

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.LanguageModel
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.component.AppButton
import com.elsarex.fitizen.utils.getFontScale

/**
 * Builds the picker from a fixed list of languages; selection and navigation go through the
 * context and navController it is given.
 */
@Composable
fun ChooseLanguageScreen(navController: NavController) {
    // The first argument is the code that is stored and compared with the saved language; the two
    // resource ids supply the card's title and flag.
    val languageModels = listOf(
        LanguageModel("en", R.string.english, R.drawable.img_english_flag),
        LanguageModel("vn", R.string.vietnamese, R.drawable.img_viet_nam_flag),
        LanguageModel("zh", R.string.chinese, R.drawable.img_chinese_flag)
    )
    val context = LocalContext.current
    // Runs on every recomposition, so each redraw re-reads the stored language.
    val newLanguage = SharedPreference.getLanguage(context)
    // Keying rememberSaveable on newLanguage resets the state whenever the stored value read above
    // changes; otherwise the saved value survives configuration changes.
    var language = rememberSaveable(newLanguage) { mutableStateOf(newLanguage) }
    Scaffold (containerColor = colorResource(R.color.app_main_color) ){ contentPadding ->
        Box(
            Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Box draws its children in order, so this background is placed first and the Column
            // is drawn on top of it.
            Image(
                painter = painterResource(R.drawable.app_main_background),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            Column (
                modifier = Modifier
                    .padding(horizontal = 23.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The 100dp top and bottom padding set the vertical gap between the logo and the
                // heading.
                Image(
                    painter = painterResource(R.drawable.app_logo),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 100.dp, bottom = 100.dp)
                        .width(dimensionResource(R.dimen.app_logo_width))
                        .height(dimensionResource(R.dimen.app_logo_height))
                )
                // Each size is divided by getFontScale(); a value of 1.25 turns 24 into 19.2sp, so
                // the text gets smaller as that value grows.
                Text(
                    text = stringResource(R.string.choose_your_language),
                    modifier = Modifier
                        .fillMaxWidth().height(40.dp),
                    style = TextStyle(
                        color = colorResource(R.color.white),
                        fontSize = (24 / getFontScale()).sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                        letterSpacing = (0.25 / getFontScale()).sp,
                        lineHeight = (32 / getFontScale()).sp,
                        textAlign = TextAlign.Start
                    )
                )
                // Only the first card (index 0) gets 65dp of top padding to set it apart from the
                // heading; every card gets 16dp below it. A card is marked selected only when its
                // code equals the state value exactly.
                languageModels.mapIndexed { index, languageModel ->
                    ChooseLanguageRadioBtn(
                        modifier = Modifier.padding(top = if(index == 0) 65.dp else 0.dp, bottom = 16.dp),
                        isSelected = language.value == languageModel.language,
                        onSelected = {
                            SharedPreference.setLanguage(context, languageModel.language)
                            language.value = SharedPreference.getLanguage(context)
                        },
                        language = languageModel
                    )
                }

                // The current entry is popped before navigating, so onboarding takes this screen's
                // place on the back stack instead of sitting above it.
                AppButton(
                    text = stringResource(R.string.continue_label),
                    onClick = {
                        navController.popBackStack()
                        navController.navigate(Screen.OnBoardingScreen.route)
                    },
                    modifier = Modifier.padding(top = 60.dp))
            }
        }
    }
}

/**
 * Draws one tappable language row; it holds no state of its own, and isSelected alone controls the
 * border and the radio icon.
 */
@Composable
fun ChooseLanguageRadioBtn(
    modifier: Modifier,
    isSelected: Boolean,
    onSelected: () -> Unit,
    language: LanguageModel
) {
    val shape = RoundedCornerShape(8.dp)
    // The caller's modifier comes after fillMaxWidth, so its padding sits inside the full width
    // but outside the clip and clickable. The clip is applied before clickable so the touch ripple
    // stays inside the 8dp rounded corners.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier)
            .clip(shape)
            .clickable(onClick = { onSelected() }),
        shape = shape,
        colors = CardDefaults.cardColors(Color.White, Color.White),
        border = if (isSelected) BorderStroke(2.dp, colorResource(R.color.app_orange_color)) else null
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 16.dp)
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The flag is forced to a 32dp circle, and FillBounds stretches the image to fill it.
            Image(
                painter = painterResource(language.thumbImgResId),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.FillBounds,

                )
            Text(
                text = stringResource(language.titleResId),
                modifier = Modifier.padding(start = 6.dp),
                style = TextStyle(
                    color = colorResource(R.color.black_500),
                    fontSize = (16 / getFontScale()).sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                    letterSpacing = (0.5 / getFontScale()).sp,
                    lineHeight = (24 / getFontScale()).sp
                ),
            )

            // The weighted Spacer takes all leftover width, which pushes the radio icon to the
            // right edge.
            Spacer(modifier = Modifier.weight(1f))

            // Switches between the checked and unchecked drawables according to isSelected.
            Image(
                painter = painterResource(if(isSelected) R.drawable.img_checked_radio_button else R.drawable.img_unchecked_radio_button),
                contentDescription = null,
                modifier = Modifier
                    .size(25.dp),
                contentScale = ContentScale.FillBounds,

                )

        }
    }


}
