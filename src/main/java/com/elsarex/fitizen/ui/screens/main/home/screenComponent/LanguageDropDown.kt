/*
 * Shows a tappable language label with a caret that opens a two-stage language picker: tapping a
 * row only marks a pending choice, and only Apply commits it. Two pieces of state work together
 * here. The caller-owned selectedOption is the applied short code shown in the header, and a local
 * selectedLanguage holds the pending code while the menu is open. Dismissing the menu or pressing
 * the close icon copies the applied code back over the pending one, discarding the choice. Apply
 * copies pending into applied and then reports the result through onLanguageSelected.
 */
package com.elsarex.fitizen.ui.screens.main.home.screenComponent

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.ripple
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.AppUtil
import com.elsarex.fitizen.utils.getFontScale

/**
 * Renders the header row and its menu. selectedOption is both read for the header text and written
 * on Apply, so the caller sees the new short code through the same MutableState.
 * onLanguageSelected receives the value AppUtil.getLanguageFromLanguageShort returns for that
 * code, not the code itself.
 */
@Composable
fun LanguageDropDown(
    selectedOption: MutableState<String>,
    modifier: Modifier = Modifier,
    onLanguageSelected: (String) -> Unit
) {
    // Whether the menu is shown. The header tap, dismissal, the close icon and Apply all write it,
    // and nothing else does.
    val expanded = remember { mutableStateOf(false) }

    // Pending choice, seeded once from the applied code. remember has no key, so a later change
    // the caller makes to selectedOption does not reach this value until a dismiss or close resets
    // it.
    val selectedLanguage = remember {
        mutableStateOf(selectedOption.value)
    }

    // clickable is applied before the caller's modifier, so padding passed in by the caller lies
    // inside the tappable area rather than around it.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.clickable {
            // Toggles rather than only opening, so a tap that reaches the header while the menu is
            // open closes it without running the reset done in onDismissRequest.
            expanded.value = !expanded.value
        }.then(modifier),
    ) {
        // Shows the applied code verbatim, for example "ENG", never the pending one. The size is
        // divided by getFontScale(): if it returned 2, 12f would become 6sp.
        Text(
            modifier = Modifier.padding(end = 4.dp),
            text = selectedOption.value,
            style = TextStyle(
                fontSize = (12f / getFontScale()).sp,
                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                color = colorResource(id = R.color.app_main_color),
            )
        )

        // Decorative caret with no content description, so screen readers rely on the text beside
        // it.
        Icon(
            modifier = Modifier.size(12.dp),
            painter = painterResource(R.drawable.icon_drop_down),
            contentDescription = null
        )

        // Material3 DropdownMenu takes its container shape from shapes.extraSmall. Overriding only
        // that slot, and only inside this scope, gives the menu square top corners and 16dp
        // rounded bottom corners without affecting the rest of the app.
        MaterialTheme(
            shapes = MaterialTheme.shapes.copy(
                extraSmall = RoundedCornerShape(0.dp, 0.dp, 16.dp, 16.dp)
            )
        ) {
            // Dismissal by an outside tap or the back action closes the menu and throws away any
            // unapplied choice. The next open therefore highlights the applied language again.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = {
                    expanded.value = false
                    selectedLanguage.value = selectedOption.value
                },
                modifier = Modifier
                    .width(220.dp)
                    .wrapContentHeight()
                    .background(Color.White)
            ) {
                // Stacked in order: close button, title, three language rows, divider, then the
                // Apply row.
                Column {
                    // Right-aligns the close icon along the top edge of the menu.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(end = 12.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Clipped to a circle before clickable, so the touch feedback is round and
                        // limited to the 20dp icon.
                        Icon(
                            modifier = Modifier
                                .size(20.dp)
                                .clip(CircleShape)
                                .clickable {
                                    // Same two steps as onDismissRequest. Keep them in sync so
                                    // that every way of closing without Apply leaves the pending
                                    // value equal to the applied one.
                                    expanded.value = false
                                    // Resetting here means a row tapped before closing is not
                                    // highlighted on the next open.
                                    selectedLanguage.value = selectedOption.value
                                },
                            painter = painterResource(id = R.drawable.icon_close_button_svg),
                            contentDescription = "",
                            tint = colorResource(id = R.color.black).copy(alpha = 0.2f)
                        )
                    }

                    // Static title; its sizes use the same getFontScale() division as every other
                    // text here.
                    Text(
                        modifier = Modifier.padding(start = 12.dp, bottom = 8.dp),
                        text = stringResource(R.string.choose_your_language),
                        style = TextStyle(
                            fontSize = (14 / getFontScale()).sp,
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            fontWeight = FontWeight.W600,
                            letterSpacing = (0.5 / getFontScale()).sp,
                            lineHeight = (20 / getFontScale()).sp,
                            color = colorResource(id = R.color.grey_text_button_color),
                        )
                    )

                    // Tapping the row only sets the pending code, and the menu stays open. The
                    // font, the text colours and the row background are all chosen by string
                    // equality with "ENG". For example, with pending "VIE" this row shows the
                    // regular font, black_text_400 and a white background, while the VIE row shows
                    // the semibold font, app_main_color and selected_background.
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = stringResource(R.string.english),
                                style = TextStyle(
                                    fontSize = (14 / getFontScale()).sp,
                                    fontFamily = if (selectedLanguage.value == "ENG") FontFamily(Font(R.font.inter_semi_bold)) else FontFamily(Font(R.font.inter_regular)),
                                    letterSpacing = (0.5 / getFontScale()).sp,
                                    lineHeight = (20 / getFontScale()).sp,
                                    color = if (selectedLanguage.value == "ENG") colorResource(id = R.color.app_main_color) else colorResource(
                                        id = R.color.black_text_400
                                    ),
                                )
                            )
                        },
                        onClick = {
                            selectedLanguage.value = "ENG"
                        },
                        leadingIcon = {
                            FlagItem(code = "ENG")
                        },
                        trailingIcon = {
                            Text(
                                text = "ENG",
                                style = TextStyle(
                                    fontSize = (12 / getFontScale()).sp,
                                    fontFamily = if (selectedLanguage.value == "ENG") FontFamily(Font(R.font.inter_semi_bold)) else FontFamily(Font(R.font.inter_regular)),
                                    letterSpacing = (0.5 / getFontScale()).sp,
                                    lineHeight = (18 / getFontScale()).sp,
                                    color = if (selectedLanguage.value == "ENG") colorResource(id = R.color.app_main_color) else colorResource(
                                        id = R.color.black_text_400
                                    )
                                )
                            )
                        },
                        modifier = Modifier.height(40.dp)
                            .background(color = if (selectedLanguage.value == "ENG") colorResource(id = R.color.selected_background) else colorResource(id = R.color.white))
                    )

                    // Same pattern as the English row, keyed on "VIE". The literal in onClick, in
                    // each comparison and in the trailing label must match, or the row will not
                    // highlight after being chosen.
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = stringResource(R.string.vietnamese),
                                style = TextStyle(
                                    fontSize = (14 / getFontScale()).sp,
                                    fontFamily = if (selectedLanguage.value == "VIE") FontFamily(Font(R.font.inter_semi_bold)) else FontFamily(Font(R.font.inter_regular)),
                                    letterSpacing = (0.5 / getFontScale()).sp,
                                    lineHeight = (20 / getFontScale()).sp,
                                    color = if (selectedLanguage.value == "VIE") colorResource(id = R.color.app_main_color) else colorResource(
                                        id = R.color.black_text_400
                                    ),
                                )
                            )
                        },
                        onClick = {
                            selectedLanguage.value = "VIE"
                        },
                        leadingIcon = {
                            FlagItem(code = "VIE")
                        },
                        trailingIcon = {
                            Text(
                                text = "VIE",
                                style = TextStyle(
                                    fontSize = (12 / getFontScale()).sp,
                                    fontFamily = if (selectedLanguage.value == "VIE") FontFamily(Font(R.font.inter_semi_bold)) else FontFamily(Font(R.font.inter_regular)),
                                    letterSpacing = (0.5 / getFontScale()).sp,
                                    lineHeight = (18 / getFontScale()).sp,
                                    color = if (selectedLanguage.value == "VIE") colorResource(id = R.color.app_main_color) else colorResource(
                                        id = R.color.black_text_400
                                    )
                                )
                            )
                        },
                        modifier = Modifier.height(40.dp)
                            .background(color = if (selectedLanguage.value == "VIE") colorResource(id = R.color.selected_background) else colorResource(id = R.color.white))
                    )

                    // Same pattern keyed on "CHI". Because the header prints selectedOption
                    // directly, these three literals are also the only header texts Apply can
                    // produce.
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = stringResource(R.string.chinese),
                                style = TextStyle(
                                    fontSize = (14 / getFontScale()).sp,
                                    fontFamily = if (selectedLanguage.value == "CHI") FontFamily(Font(R.font.inter_semi_bold)) else FontFamily(Font(R.font.inter_regular)),
                                    letterSpacing = (0.5 / getFontScale()).sp,
                                    lineHeight = (20 / getFontScale()).sp,
                                    color = if (selectedLanguage.value == "CHI") colorResource(id = R.color.app_main_color) else colorResource(
                                        id = R.color.black_text_400
                                    ),
                                )
                            )
                        },
                        onClick = {
                            selectedLanguage.value = "CHI"
                        },
                        leadingIcon = {
                            FlagItem(code = "CHI")
                        },
                        trailingIcon = {
                            Text(
                                text = "CHI",
                                style = TextStyle(
                                    fontSize = (12 / getFontScale()).sp,
                                    fontFamily = if (selectedLanguage.value == "CHI") FontFamily(Font(R.font.inter_semi_bold)) else FontFamily(Font(R.font.inter_regular)),
                                    letterSpacing = (0.5 / getFontScale()).sp,
                                    lineHeight = (18 / getFontScale()).sp,
                                    color = if (selectedLanguage.value == "CHI") colorResource(id = R.color.app_main_color) else colorResource(
                                        id = R.color.black_text_400
                                    )
                                )
                            )
                        },
                        modifier = Modifier.height(40.dp)
                            .background(color = if (selectedLanguage.value == "CHI") colorResource(id = R.color.selected_background) else colorResource(id = R.color.white))
                    )

                    // Full-width 1dp rule separating the choices from the Apply action.
                    Divider(
                        modifier = Modifier.fillMaxWidth(),
                        thickness = 1.dp,
                        color = colorResource(id = R.color.text_divider_color)
                    )

                    // 40dp row, the same height as the language rows, with the action pushed to
                    // the right edge.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                            .padding(end = 16.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Remembered so the same interaction source survives recompositions caused
                        // by the pending-selection changes above.
                        val interactionSource = remember { MutableInteractionSource() }
                        // The order inside onClick matters. selectedOption is assigned before the
                        // callback, and the callback reads selectedOption.value, so it receives
                        // the newly applied code. For example, pending "CHI" sets the header to
                        // "CHI" and then calls onLanguageSelected with
                        // getLanguageFromLanguageShort("CHI"). Applying with no row tapped
                        // re-sends the current language, because pending still equals applied.
                        Text(
                            modifier = Modifier.clickable(
                                interactionSource = interactionSource,
                                indication = ripple(),
                                onClick = {
                                    expanded.value = false
                                    selectedOption.value =
                                        selectedLanguage.value
                                    onLanguageSelected(AppUtil.getLanguageFromLanguageShort(selectedOption.value))
                                }
                            ),
                            text = stringResource(id = R.string.apply),
                            style = TextStyle(
                                fontSize = (14 / getFontScale()).sp,
                                fontWeight = FontWeight.W600,
                                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                                letterSpacing = (0.5 / getFontScale()).sp,
                                lineHeight = (20 / getFontScale()).sp,
                                color = colorResource(id = R.color.app_orange_color)
                            ),
                        )
                    }
                }
            }
        }

    }
}
