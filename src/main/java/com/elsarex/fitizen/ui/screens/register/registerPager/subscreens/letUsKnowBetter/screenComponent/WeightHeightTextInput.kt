/*
 * Renders a labelled numeric input with two pill toggles that pick between a first and a second
 * unit, and reports every edit and toggle through callbacks instead of holding the text itself.
 * The caller owns value and valueIn, and the fields only display them, so an edit shows up only
 * after the caller passes the new text back. Which unit is active is kept in local state seeded
 * from isSelectFirstUnit, and each click updates that state and then notifies firstValueSelected.
 * When the first unit label is exactly "FT" and is active, a split feet-and-inches pair of
 * two-character fields is shown; otherwise one free-form field takes the whole width. A toggle
 * click can swap between these two layouts on the next recomposition.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.letUsKnowBetter.screenComponent

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
 * Callbacks are split by layout: onValueChange fires only from the free-form field, while
 * onValueFtChange and onValueInChange fire only from the feet and inches fields. Both of those
 * default to no-ops, so a caller that never passes "FT" can omit them.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WeightHeightTextInput(
    label: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    onValueFtChange: (String)->Unit={},
    onValueInChange: (String)->Unit={},
    modifier: Modifier = Modifier,
    value: String,
    valueIn:String="",
    firstSelectedUnitLabel: String,
    secondSelectedUnitLabel: String,
    isSelectFirstUnit:Boolean,
    firstValueSelected: (Boolean) -> Unit,
) {
    // Remembered for the lifetime of this call site and handed only to the decoration box of the
    // free-form field.
    val interactionSource = remember { MutableInteractionSource() }
    // Keyed on isSelectFirstUnit, so when the caller passes a different value the remembered state
    // is dropped and reseeded from it. Example: a caller passing true and then false resets this
    // to false on that recomposition, whatever was last clicked.
    var isFirstValueSelected by remember(isSelectFirstUnit) { mutableStateOf(isSelectFirstUnit) }
    // This starts as the opposite of the first selection and is rebuilt with it under the same
    // key. Between such changes it changes only in the two click handlers, which always set it
    // opposite to isFirstValueSelected.
    val isSecondValueSelected =
        remember(isSelectFirstUnit) { mutableStateOf(!isSelectFirstUnit) }

    // Sets both local flags before calling out, so this composable redraws with the first unit
    // active even if the caller ignores the notification and keeps passing the old
    // isSelectFirstUnit. There is no guard, so clicking an already active toggle sends
    // firstValueSelected(true) again.
    val onFirstValueClick = {
        isFirstValueSelected = true
        isSecondValueSelected.value = false
        firstValueSelected(true) // Notify that the first value is selected
    }

    // With an "FT" first label, this sets isFirstValueSelected to false. That makes the branch
    // condition below false and swaps the feet-and-inches layout for the single free-form field.
    val onSecondValueClick = {
        isFirstValueSelected = false
        isSecondValueSelected.value = true
        firstValueSelected(false) // Notify that the second value is selected
    }
    // Stacks the label above whichever input layout applies. The caller's modifier sizes and
    // places only this outer column, while every inner piece starts from a fresh Modifier.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Every text size here divides 14 by fontScale from the utils, so the size in sp shrinks
        // as that value grows: a fontScale of 2 yields 7.sp, and a fontScale of 1 leaves 14.sp.
        Text(
            text = label, style = TextStyle(
                color = Color.White,
                fontSize = (14 / fontScale).sp,
                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
            )
        )
        // The comparison is exact and case-sensitive, so a first label of "ft" or "Ft" falls
        // through to the free-form field. Both parts must hold: with "FT" but the second unit
        // active, the else branch runs.
        if (firstSelectedUnitLabel == "FT" && isFirstValueSelected){
            // A white pill-shaped frame. The 9999.dp corner radius is larger than the 50.dp height
            // allows, so the shape limits it and the ends come out fully rounded. The inner 16.dp
            // padding keeps the fields and toggles clear of those rounded ends.
            Box(
                modifier = Modifier
                    .padding(top = 18.dp)
                    .fillMaxWidth()
                    .height(50.dp)
                    .background(Color.White, RoundedCornerShape(9999.dp))
                    .border(
                        width = 1.dp,
                        color = colorResource(R.color.border_line_navigation),
                        shape = RoundedCornerShape(9999.dp)
                    )
                    .padding(
                        start = 16.dp,
                        end = 16.dp
                    )
            ) {
                // The feet and inches fields, with their unit words, sit at the left centre of the
                // frame, and the toggle row below sits at the right centre of the same Box.
                Row(
                    modifier = Modifier.align(Alignment.CenterStart),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Stacks the feet field and its gray "0" hint in the same top-left corner.
                    // Both are 20.dp wide, so the hint sits exactly where the typed digits appear.
                    Box(contentAlignment = Alignment.TopStart){
                        // Shows value only while it has at most two characters; a longer string
                        // such as "170" displays as empty. Edits go to onValueFtChange, not to
                        // onValueChange, so digits appear here only if the caller routes the feet
                        // text back in as value.
                        BasicTextField(
                            value = if (value.length > 2) "" else value,
                            onValueChange = { newValue ->
                                val filteredValue = newValue.removeNonNumericChars()
                                if (filteredValue.length <= 2) { // Restrict input to at most 2 digits
                                    // The field is controlled by value, so an edit that is not
                                    // reported is simply dropped. With value "57", an edit whose
                                    // filtered text is "571" fails the length check and "57" stays
                                    // on screen.
                                    onValueFtChange(filteredValue)
                                }
                            },
                            modifier = Modifier.width(20.dp),
                            textStyle = TextStyle(
                                fontSize = (14 / fontScale).sp,
                                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            ),
                            keyboardOptions = KeyboardOptions.Default.copy(
                                keyboardType = KeyboardType.Decimal,
                                imeAction = ImeAction.Done,
                            ),
                        )

                        // A hint layered under the feet field. It reads "0" only while value is
                        // blank and is empty otherwise, and its 20.dp width matches the field so
                        // the two line up.
                        Text(
                            modifier = Modifier.width(20.dp),
                            text = if (value.isNotBlank()) "" else "0",
                            style = TextStyle(
                                color = colorResource(R.color.light_gray_color),
                                fontSize = (14 / fontScale).sp,
                                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            )
                        )
                    }

                    // A fixed unit word after the feet field. Unlike the toggle labels, it is a
                    // literal string and is not taken from firstSelectedUnitLabel.
                    Text(
                        text = "ft",
                        style = TextStyle(
                            color = colorResource(R.color.light_gray_color),
                            fontSize = (14 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                        ),
                    )
                    // The same stack as the feet field, but for valueIn. The 20.dp start padding
                    // is applied to both the field and its hint, which keeps them aligned with
                    // each other and leaves a gap after "ft".
                    Box(contentAlignment = Alignment.TopStart){
                        // Unlike the feet field, valueIn is shown as given, with no length check
                        // on the way in. A longer string from the caller is still displayed; only
                        // edits are limited.
                        BasicTextField(
                            value = valueIn,
                            onValueChange = { newValue ->
                                val filteredValue = newValue.removeNonNumericChars()
                                if (filteredValue.length <= 2) { // Restrict input to at most 2 digits
                                    // An edit that filters down to an empty string has length zero
                                    // and passes the gate. That is how clearing the inches field,
                                    // or the feet field above, reaches the caller.
                                    onValueInChange(filteredValue)
                                }
                            },
                            modifier = Modifier
                                .padding(start = 20.dp)
                                .width(20.dp),
                            textStyle = TextStyle(
                                fontSize = (14 / fontScale).sp,
                                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            ),
                            keyboardOptions = KeyboardOptions.Default.copy(
                                keyboardType = KeyboardType.Decimal,
                                imeAction = ImeAction.Done,
                            ),
                        )

                        // Shows "0" while valueIn is blank. It is padded like the inches field, so
                        // the hint lands exactly under it.
                        Text(
                            modifier = Modifier
                                .padding(start = 20.dp)
                                .width(20.dp),
                            text = if (valueIn.isNotBlank()) "" else "0",
                            style = TextStyle(
                                color = colorResource(R.color.light_gray_color),
                                fontSize = (14 / fontScale).sp,
                                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            )
                        )
                    }
                    // Closes the measurement row with a fixed "in" label in the regular weight,
                    // matching "ft".
                    Text(
                        text = "in",
                        style = TextStyle(
                            color = colorResource(R.color.light_gray_color),
                            fontSize = (14 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                        )
                    )
                }
                // Pins the unit toggles to the right end of the frame. The 8.dp end padding adds
                // to the frame's 16.dp, so the toggles sit 24.dp from the outer edge.
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The active toggle is both wider, 47.dp against 40.dp, and orange instead of
                    // light gray. Here clickable has no clip before it, so the click feedback
                    // fills the rectangular bounds rather than the pill.
                    Box(
                        modifier = Modifier
                            .width(if (isFirstValueSelected) 47.dp else 40.dp)
                            .height(27.dp)
                            .background(
                                if (isFirstValueSelected) colorResource(R.color.app_orange_color) else colorResource(
                                    R.color.light_gray_color
                                ), RoundedCornerShape(9999.dp)
                            )
                            .clickable { onFirstValueClick() },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The label text comes from the caller, so the "FT" that selected this
                        // layout is also what the first toggle shows. It is drawn in white on
                        // either background colour.
                        Text(
                            text = firstSelectedUnitLabel,
                            modifier = Modifier.align(alignment = Alignment.Center),
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                color = colorResource(R.color.white),
                                fontSize = (14 / fontScale).sp,
                                fontFamily = FontFamily(Font(R.font.inter_regular)),
                            )
                        )
                    }
                    // A fixed gap between the toggles. With exactly one toggle active, the row is
                    // 47 + 10 + 40 = 97.dp wide.
                    Spacer(Modifier.width(10.dp))
                    // In this layout the second toggle is always drawn inactive at 40.dp, because
                    // the branch runs only while the first unit is active. Clicking it switches to
                    // the free-form layout.
                    Box(
                        modifier = Modifier
                            .width(if (isSecondValueSelected.value) 47.dp else 40.dp)
                            .height(27.dp)
                            .background(
                                if (isSecondValueSelected.value) colorResource(R.color.app_orange_color) else colorResource(
                                    R.color.light_gray_color
                                ), RoundedCornerShape(9999.dp)
                            )
                            .clickable { onSecondValueClick() },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Shows secondSelectedUnitLabel centred over the toggle, in white like the
                        // first.
                        Text(
                            text = secondSelectedUnitLabel,
                            modifier = Modifier.align(alignment = Alignment.Center),
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                color = colorResource(R.color.white),
                                fontSize = (14 / fontScale).sp,
                                fontFamily = FontFamily(Font(R.font.inter_regular)),
                            )
                        )
                    }

                }
            }
        }
        else{
            // The free-form field keeps dots via removeNonNumericCharsExpectDot and has no length
            // limit. The Decimal keyboard is a hint only; what is actually kept is decided by the
            // filter.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 18.dp),
                contentAlignment = Alignment.TopStart
            ) {

                // Controlled by value and reports each edit through onValueChange. Because
                // decorationBox wraps the inner text, the toggles drawn there sit inside this
                // field's 50.dp white pill.
                BasicTextField(
                    value = value,
                    onValueChange = { newValue ->
                        val filteredValue = newValue.removeNonNumericCharsExpectDot()
                        onValueChange(filteredValue)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .background(Color.White, RoundedCornerShape(9999.dp)),
                    textStyle = TextStyle(
                        fontSize = (14 / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                    ),
                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Decimal),
                    singleLine = true,
                    decorationBox = { innerTextField: @Composable () -> Unit ->
                        Box(
                            contentAlignment = Alignment.TopStart
                        ) {

                            // Holds the decoration box at the left centre of the field. The toggle
                            // row is a later sibling in the same Box, so it is drawn on top
                            // wherever the two meet.
                            Row(
                                modifier = Modifier.align(Alignment.CenterStart),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // Supplies the placeholder, colours and padding around
                                // innerTextField, and uses value to decide when the caller's
                                // placeholder shows. All indicator colours are transparent, so no
                                // outline or underline is drawn and the white pill is the only
                                // frame. The 20.dp top and 0.dp bottom padding set the text's
                                // vertical position inside the 50.dp height.
                                TextFieldDefaults.OutlinedTextFieldDecorationBox(
                                    value = value,
                                    visualTransformation = VisualTransformation.None,
                                    innerTextField = innerTextField,
                                    interactionSource = interactionSource,
                                    singleLine = true,
                                    enabled = true,
                                    colors = TextFieldDefaults.textFieldColors(
                                        textColor = Color.Black,
                                        backgroundColor = Color.White,
                                        cursorColor = Color.Black,
                                        focusedIndicatorColor = Color.Transparent,
                                        unfocusedIndicatorColor = Color.Transparent,
                                        disabledIndicatorColor = Color.Transparent,
                                    ),
                                    placeholder = { Text(text = placeholder) },
                                    contentPadding = TextFieldDefaults.textFieldWithoutLabelPadding(
                                        top = 20.dp,
                                        bottom = 0.dp
                                    ),
                                )
                            }

                            // The same toggle pair as the feet layout, pinned right with 8.dp end
                            // padding. Here either toggle may be the active one: this branch runs
                            // for any selection when the first label is not "FT", and for the
                            // second unit when it is.
                            Row(
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .padding(end = 8.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // clip(CircleShape) comes after background and before clickable.
                                // It leaves the drawn pill as it is but rounds the click feedback
                                // to the toggle's shape. With an "FT" first label, clicking here
                                // switches back to the feet-and-inches layout.
                                Box(
                                    modifier = Modifier
                                        .width(if (isFirstValueSelected) 47.dp else 40.dp)
                                        .height(27.dp)
                                        .background(
                                            if (isFirstValueSelected) colorResource(R.color.app_orange_color) else colorResource(
                                                R.color.light_gray_color
                                            ), RoundedCornerShape(9999.dp)
                                        )
                                        .clip(shape = CircleShape)
                                        .clickable { onFirstValueClick() },
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    // Shows firstSelectedUnitLabel centred over the toggle, in
                                    // white on either colour.
                                    Text(
                                        text = firstSelectedUnitLabel,
                                        modifier = Modifier.align(alignment = Alignment.Center),
                                        textAlign = TextAlign.Center,
                                        style = TextStyle(
                                            color = colorResource(R.color.white),
                                            fontSize = (14 / fontScale).sp,
                                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                                        )
                                    )
                                }
                                // The same 10.dp gap as in the feet layout, giving a 97.dp row
                                // while one toggle is active.
                                Spacer(Modifier.width(10.dp))


                                // Mirrors the first toggle for the second unit. It is wider and
                                // orange while isSecondValueSelected is true, is clipped the same
                                // way, and calls onSecondValueClick.
                                Box(
                                    modifier = Modifier
                                        .width(if (isSecondValueSelected.value) 47.dp else 40.dp)
                                        .height(27.dp)
                                        .background(
                                            if (isSecondValueSelected.value) colorResource(R.color.app_orange_color) else colorResource(
                                                R.color.light_gray_color
                                            ), RoundedCornerShape(9999.dp)
                                        )
                                        .clip(shape = CircleShape)
                                        .clickable { onSecondValueClick() },
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    // The caller decides this text as well, so the pair of toggles
                                    // can show any two unit names.
                                    Text(
                                        text = secondSelectedUnitLabel,
                                        modifier = Modifier.align(alignment = Alignment.Center),
                                        textAlign = TextAlign.Center,
                                        style = TextStyle(
                                            color = colorResource(R.color.white),
                                            fontSize = (14 / fontScale).sp,
                                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                                        )
                                    )
                                }

                            }
                        }
                    },
                )
            }
        }

    }
}
