/*
 * Renders a labelled, pill-shaped height or weight input with two unit chips on its right, and
 * reports edits and chip taps through callbacks instead of keeping the entered text itself. Which
 * chip is active lives in local state seeded from selectFirstValue. When the first unit label is
 * exactly "FT" and that chip is active, the body shows separate feet and inches fields; otherwise
 * it shows one free-form field. The caller must feed each reported edit back in as value or
 * valueIn for it to appear. A chip tap flips the local selection and calls firstValueSelected,
 * which can move the display between the two layouts.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.editProfile.screenComponent

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.removeNonNumericChars
import com.elsarex.fitizen.utils.removeNonNumericCharsExpectDot

/**
 * The text is stateless: value fills both the feet field and the single field, while valueIn fills
 * only the inches field. onValueFtChange and onValueInChange default to doing nothing, so a caller
 * that passes "FT" as the first label must supply both, or feet and inches input is dropped.
 * onValueChange is never called while the feet and inches fields are shown.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EditProfileHeightWeightInput(
    label: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    onValueFtChange: (String) -> Unit = {},
    onValueInChange: (String) -> Unit = {},
    modifier: Modifier = Modifier,
    value: String,
    valueIn: String = "0",
    firstSelectedUnitLabel: String,
    secondSelectedUnitLabel: String,
    selectFirstValue: Boolean = true,
    firstValueSelected: (Boolean) -> Unit
) {
    // Created once per composition and handed only to the single field's decoration box; the feet
    // and inches fields never use it.
    val interactionSource = remember { MutableInteractionSource() }

    // Both flags are re-created from selectFirstValue whenever that parameter changes, so a parent
    // that passes a new value overrides an earlier local tap. While the parameter stays the same,
    // a tap persists across recompositions.
    val isFirstValueSelected = remember(selectFirstValue) { mutableStateOf(selectFirstValue) }
    // Held as the inverse of the first flag. Both handlers below always set the two flags
    // together, so exactly one chip is active at any time.
    val isSecondValueSelected = remember(selectFirstValue) { mutableStateOf(!selectFirstValue) }

    // Remembered so the clickable modifiers get the same lambda on each recomposition. It is
    // rebuilt only when the state holders are re-created or the parent passes a different
    // firstValueSelected.
    val onFirstValueSelected: () -> Unit = remember(isFirstValueSelected, isSecondValueSelected, firstValueSelected) {
        {
            // Local state changes before the parent is told, so this composable redraws with the
            // new chip even if the parent ignores the report.
            isFirstValueSelected.value = true
            isSecondValueSelected.value = false
            firstValueSelected(true)
        }
    }

    // Mirror of the first handler that reports false to the parent. With labels "FT" and "CM",
    // tapping the second chip in feet mode clears isFirstValueSelected, and the next recomposition
    // takes the single-field branch below.
    val onSecondValueSelected: () -> Unit = remember(isFirstValueSelected, isSecondValueSelected, firstValueSelected) {
        {
            isFirstValueSelected.value = false
            isSecondValueSelected.value = true
            firstValueSelected(false)
        }
    }

    // The caller's modifier applies to the whole column holding the label and the input, not to
    // the text field alone.
    Column(modifier = modifier) {
        // Every text size in this input is 14 divided by fontScale from the utils package, so
        // changing that value rescales all of this text together.
        Text(
            text = label,
            style = TextStyle(
                color = colorResource(R.color.grey_text_button_color),
                fontSize = (14 / fontScale).sp,
                fontFamily = FontFamily(Font(R.font.inter_regular))
            )
        )

        // Holds whichever input layout the branch below picks, 6 dp under the label.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
                .padding(top = 6.dp)
        ) {
            // The feet and inches layout needs the exact uppercase string "FT" and an active first
            // chip. Any other first label, such as "ft" or "KG", always gets the single field, and
            // so does "FT" with the second chip active.
            if (firstSelectedUnitLabel == "FT" && isFirstValueSelected.value) {

                // Feet / inches entry: two small fields next to the unit switch
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .background(Color.White, RoundedCornerShape(9999.dp))
                        .border(
                            1.dp,
                            colorResource(R.color.border_line_navigation),
                            RoundedCornerShape(9999.dp)
                        )
                        .padding(start = 16.dp, end = 16.dp)
                ) {


                    // The fields row is anchored to the start and the chip row to the end of the
                    // same Box, so each is placed on its own and neither pushes the other aside.
                    Row(
                        modifier = Modifier.align(Alignment.CenterStart)
                    ) {
                        // The feet field is controlled and shows value only when it has at most
                        // two characters. A longer value carried over from the other unit, such as
                        // "170", therefore appears here as an empty field instead of being
                        // shortened.
                        BasicTextField(
                            value = if (value.length <= 2) value else "",
                            onValueChange = { value ->
                                val filtered = value.removeNonNumericChars()
                                if (filtered.length <= 2) {
                                    // Edits are forwarded only when the filtered text is at most
                                    // two characters long. If the filter leaves three characters,
                                    // no callback fires, and because the field redraws from value,
                                    // the shown text stays as it was.
                                    onValueFtChange(filtered)
                                }
                            },
                            modifier = Modifier.width(20.dp),
                            textStyle = TextStyle(
                                color = colorResource(R.color.app_main_color),
                                fontSize = (14 / fontScale).sp,
                                fontFamily = FontFamily(Font(R.font.inter_semi_bold))
                            ),
                            keyboardOptions = KeyboardOptions.Default.copy(
                                keyboardType = KeyboardType.Decimal,
                                imeAction = ImeAction.Done
                            ),
                        )
                        // Static suffix drawn right after the feet field in the same Row. Its
                        // position depends only on that field's fixed 20 dp width.
                        Text(
                            text = "ft",
                            style = TextStyle(
                                color = colorResource(R.color.app_main_color),
                                fontSize = (14 / fontScale).sp,
                                fontFamily = FontFamily(Font(R.font.inter_semi_bold))
                            )
                        )
                        // The inches field shows valueIn with no length check on display, unlike
                        // the feet field. Its default "0" is what appears when the caller passes
                        // nothing.
                        BasicTextField(
                            value = valueIn,
                            onValueChange = { value ->
                                val filtered = value.removeNonNumericChars()
                                if (filtered.length <= 2) {
                                    // Uses the same two-character rule as the feet field: shorter
                                    // filtered text is forwarded, and longer text is dropped with
                                    // no callback. No numeric range is checked here, so the caller
                                    // must enforce any bounds on inches.
                                    onValueInChange(filtered)
                                }
                            },
                            modifier = Modifier
                                .padding(start = 20.dp)
                                .width(20.dp),
                            textStyle = TextStyle(
                                color = colorResource(R.color.app_main_color),
                                fontSize = (14 / fontScale).sp,
                                fontFamily = FontFamily(Font(R.font.inter_semi_bold))
                            ),
                            keyboardOptions = KeyboardOptions.Default.copy(
                                keyboardType = KeyboardType.Decimal,
                                imeAction = ImeAction.Done
                            ),
                        )
                        // Suffix for the inches field, matching the feet suffix above.
                        Text(
                            text = "in",
                            style = TextStyle(
                                color = colorResource(R.color.app_main_color),
                                fontSize = (14 / fontScale).sp,
                                fontFamily = FontFamily(Font(R.font.inter_semi_bold))
                            )
                        )
                    }

                    // The chip row sits at the end of the pill, 8 dp in from the pill's 16 dp end
                    // padding.
                    Row(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = 8.dp)
                    ) {
                        // The active chip is 47 dp wide and orange, and the inactive one is 40 dp
                        // and light grey, both 27 dp tall. With the 10 dp spacer the row is always
                        // 47 + 10 + 40 = 97 dp wide, so its total width does not change when the
                        // selection flips.
                        Box(
                            modifier = Modifier
                                .width(
                                    if (isFirstValueSelected.value) 47.dp else 40.dp
                                )
                                .height(27.dp)
                                .background(
                                    color = colorResource(
                                        if (isFirstValueSelected.value) R.color.app_orange_color else R.color.light_gray_color
                                    ),
                                    shape = RoundedCornerShape(9999.dp)
                                )
                                .clickable(
                                    onClick = onFirstValueSelected
                                )
                        ) {
                            // Chip labels are white on both the orange and the grey background,
                            // and show the caller's unit strings exactly as passed.
                            Text(
                                text = firstSelectedUnitLabel,
                                modifier = Modifier.align(Alignment.Center),
                                textAlign = TextAlign.Center,
                                style = TextStyle(
                                    color = colorResource(R.color.white),
                                    fontSize = (14 / fontScale).sp,
                                    fontFamily = FontFamily(Font(R.font.inter_regular))
                                )
                            )
                        }

                        Spacer(modifier = Modifier.width(10.dp))

                        // The second chip mirrors the first but reads isSecondValueSelected.
                        // Because both handlers set the two flags together, the chips' colours and
                        // widths always swap as a pair.
                        Box(
                            modifier = Modifier
                                .width(
                                    if (isSecondValueSelected.value) 47.dp else 40.dp
                                )
                                .height(27.dp)
                                .background(
                                    color = colorResource(
                                        if (isSecondValueSelected.value) R.color.app_orange_color else R.color.light_gray_color
                                    ),
                                    shape = RoundedCornerShape(9999.dp)
                                )
                                .clickable(
                                    onClick = onSecondValueSelected
                                )
                        ) {
                            Text(
                                text = secondSelectedUnitLabel,
                                modifier = Modifier.align(Alignment.Center),
                                textAlign = TextAlign.Center,
                                style = TextStyle(
                                    color = colorResource(R.color.white),
                                    fontSize = (14 / fontScale).sp,
                                    fontFamily = FontFamily(Font(R.font.inter_regular))
                                )
                            )
                        }
                    }
                }
            } else {
                // Used for every case except active "FT". The field is controlled by value, and
                // each edit passes through removeNonNumericCharsExpectDot before onValueChange.
                // Unlike the feet and inches fields, it has no length limit and no Done IME
                // action.
                BasicTextField(
                    value = value,
                    onValueChange = { newValue ->
                        onValueChange(newValue.removeNonNumericCharsExpectDot())
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .background(Color.White, RoundedCornerShape(9999.dp))
                        .border(
                            1.dp,
                            colorResource(R.color.border_line_navigation),
                            RoundedCornerShape(9999.dp)
                        )
                        .padding(start = 16.dp, end = 16.dp),
                    textStyle = TextStyle(
                        color = colorResource(R.color.app_main_color),
                        fontSize = (14 / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold))
                    ),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Decimal
                    ),
                    singleLine = true,
                    decorationBox = { innerTextField ->
                        Box(modifier = Modifier) {
                            // Everything in decorationBox is drawn inside the field's modifier, so
                            // the placeholder and the chips sit within the white 50 dp pill and
                            // its border.
                            Row(
                                modifier = Modifier.align(Alignment.CenterStart)
                            ) {
                                // The Material decoration shows the placeholder while value is
                                // empty. Transparent indicator colours stop it drawing a line of
                                // its own, so the 1 dp modifier border is the only visible edge.
                                // Start and bottom padding are zero because the modifier already
                                // adds 16 dp at the start; the 20 dp top padding sets the text's
                                // vertical position in the pill.
                                TextFieldDefaults.OutlinedTextFieldDecorationBox(
                                    value = value,
                                    innerTextField = innerTextField,
                                    enabled = true,
                                    singleLine = true,
                                    visualTransformation = VisualTransformation.None,
                                    interactionSource = interactionSource,
                                    placeholder = {
                                        Text(text = placeholder)
                                    },
                                    colors = TextFieldDefaults.textFieldColors(
                                        backgroundColor = Color.White,
                                        cursorColor = Color.Black,
                                        textColor = colorResource(R.color.app_main_color),
                                        focusedIndicatorColor = Color.Transparent,
                                        disabledIndicatorColor = Color.Transparent,
                                        unfocusedIndicatorColor = Color.Transparent
                                    ),
                                    contentPadding = TextFieldDefaults.textFieldWithoutLabelPadding(
                                        top = 20.dp,
                                        bottom = 0.dp,
                                        start = 0.dp
                                    )
                                )
                            }

                            // This is the same chip row as in the feet layout, repeated so the
                            // chips stay visible after the layout changes. Any change to chip
                            // sizes, colours or handlers must be made in both places.
                            Row(
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .padding(end = 8.dp)
                            ) {
                                // Tapping the first chip here with first label "FT" sets
                                // isFirstValueSelected, and the next recomposition replaces this
                                // single field with the feet and inches fields.
                                Box(
                                    modifier = Modifier
                                        .width(
                                            if (isFirstValueSelected.value) 47.dp else 40.dp
                                        )
                                        .height(27.dp)
                                        .background(
                                            color = colorResource(
                                                if (isFirstValueSelected.value) R.color.app_orange_color else R.color.light_gray_color
                                            ),
                                            shape = RoundedCornerShape(9999.dp)
                                        )
                                        .clickable(
                                            onClick = onFirstValueSelected
                                        )
                                ) {
                                    Text(
                                        text = firstSelectedUnitLabel,
                                        modifier = Modifier.align(Alignment.Center),
                                        textAlign = TextAlign.Center,
                                        style = TextStyle(
                                            color = colorResource(R.color.white),
                                            fontSize = (14 / fontScale).sp,
                                            fontFamily = FontFamily(Font(R.font.inter_regular))
                                        )
                                    )

                                }

                                Spacer(modifier = Modifier.width(10.dp))

                                // The second chip uses the same 47 dp or 40 dp width and the same
                                // colour rule as its counterpart in the feet layout.
                                Box(
                                    modifier = Modifier
                                        .width(
                                            if (isSecondValueSelected.value) 47.dp else 40.dp
                                        )
                                        .height(27.dp)
                                        .background(
                                            color = colorResource(
                                                if (isSecondValueSelected.value) R.color.app_orange_color else R.color.light_gray_color
                                            ),
                                            shape = RoundedCornerShape(9999.dp)
                                        )
                                        .clickable(
                                            onClick = onSecondValueSelected
                                        )
                                ) {
                                    // The second unit label is white text, like the first, on
                                    // either background.
                                    Text(
                                        text = secondSelectedUnitLabel,
                                        modifier = Modifier.align(Alignment.Center),
                                        textAlign = TextAlign.Center,
                                        style = TextStyle(
                                            color = colorResource(R.color.white),
                                            fontSize = (14 / fontScale).sp,
                                            fontFamily = FontFamily(Font(R.font.inter_regular))
                                        )
                                    )
                                }
                            }
                        }
                    }
                )
            }
        }
    }
}
