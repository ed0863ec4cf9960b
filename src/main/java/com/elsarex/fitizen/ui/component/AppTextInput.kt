/*
 * Draws a labelled, pill-shaped, single-line text field with an optional error message underneath.
 * The caller owns the text: the field shows `value` and passes every edit to `onValueChange`. For
 * password fields, one remembered `isHidden` flag decides both the asterisk masking and the eye
 * icon, and the trailing icon button flips that flag. Every font size is divided by the result of
 * `getFontScale()`.
 */
package com.elsarex.fitizen.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.getFontScale

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AppTextInput(
    label: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    value: String,
    keyboardType: KeyboardType = KeyboardType.Text,
    errorText: String = "",
) {
    // The flag starts as true, so a password field is masked when it first appears. `remember`
    // keeps the flag across recompositions. Fields that are not passwords never read it.
    val isHidden = remember { mutableStateOf(value = true) }
    // The flag is read during composition, so toggling it recomposes the field and swaps the icon.
    // The "invisible" icon shows while the text is masked.
    val iconPainter: Painter =
        if (isHidden.value) painterResource(id = R.drawable.icon_invisible_svg) else
            painterResource(id = R.drawable.icon_visible_svg)
    // The decoration box needs an interaction source, and `remember` keeps it as the same instance
    // across recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    Column(modifier = modifier) {
        Text(
            text = label,
            style = TextStyle(
                color = Color.White,
                fontSize = (14 / getFontScale()).sp,
                fontFamily = FontFamily(
                    Font(R.font.inter_regular)
                ),
            ),
        )
        Spacer(
            modifier = Modifier.height(8.dp),
        )
        // Any type other than Password or Email falls back to a plain text keyboard. For example,
        // `KeyboardType.Number` gets a text keyboard here.
        val keyboardOptions = if (keyboardType == KeyboardType.Password) {
            KeyboardOptions(
                keyboardType = KeyboardType.Password
            )
        } else if (keyboardType == KeyboardType.Email) {
            KeyboardOptions(
                keyboardType = KeyboardType.Email
            )
        } else {
            KeyboardOptions(
                keyboardType = KeyboardType.Text
            )
        }

        // Text is masked only when the field is a password field and `isHidden` is true. In every
        // other case the text is shown as typed.
        val visualTransformation = if (keyboardType == KeyboardType.Password) {
            if (isHidden.value) {
                asteriskVisualTransformation()
            } else {
                VisualTransformation.None
            }
        } else VisualTransformation.None
        // The field keeps no text of its own. If the caller does not feed the new string back
        // through `value`, typing has no visible effect.
        BasicTextField(
            value = value,
            onValueChange = { newValue -> onValueChange(newValue) },
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .background(
                    Color.White, shape = RoundedCornerShape(9999.dp)
                ),
            textStyle = TextStyle(
                fontSize = (14 / getFontScale()).sp,
                fontFamily = FontFamily(
                    Font(R.font.inter_medium)
                ),
            ),
            keyboardOptions = keyboardOptions,
            visualTransformation = visualTransformation,
            singleLine = true,
        ) {
            // The decoration box gets the same transformation the field uses, because it uses
            // `value` together with this transformation to decide when to show the placeholder.
            val visualTransformation = if (keyboardType == KeyboardType.Password) {
                if (isHidden.value) {
                    asteriskVisualTransformation()
                } else {
                    VisualTransformation.None
                }
            } else VisualTransformation.None
            // All indicator colors are transparent, so no underline or outline is drawn. With
            // `isError` fixed to false, errors appear only as the text below the field.
            TextFieldDefaults.OutlinedTextFieldDecorationBox(
                value = value,
                visualTransformation = visualTransformation,
                innerTextField = it,
                singleLine = true,
                enabled = true,
                interactionSource = interactionSource,
                isError = false,
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.White,
                    textColor = Color.Black,
                    cursorColor = Color.Black,
                    focusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                ),
                placeholder = {
                    Text(
                        text = placeholder,
                        style = TextStyle(
                            fontSize = (12 / getFontScale()).sp,
                            fontFamily = FontFamily(
                                Font(R.font.inter_medium)
                            ),
                            color = colorResource(id = R.color.light_gray_color),
                            fontWeight = FontWeight.W400,
                        ),
                    )
                },
                trailingIcon = if (keyboardType == KeyboardType.Password) {
                    {
                        // Each click flips `isHidden`, which switches both the masking and the
                        // icon on the next recomposition.
                        IconButton(onClick = { isHidden.value = !isHidden.value }, modifier = Modifier.size(
                            19.dp
                        ),) {
                            Icon(
                                painter = iconPainter,
                                contentDescription = ""
                            )
                        }
                    }
                } else {
                    // A null trailing icon leaves the trailing slot empty when the field is not a
                    // password field.
                    null
                },
                contentPadding = TextFieldDefaults.textFieldWithoutLabelPadding(
                    top = 0.dp,
                    bottom = 0.dp,
                )
            )
        }

        // An empty `errorText` draws nothing here, not even the 4.dp spacer. A non-empty one is
        // shown in the error color below the field.
        if (errorText.isNotEmpty()) {
            Spacer(
                modifier = Modifier.height(4.dp),
            )
            Text(
                text = errorText,
                style = TextStyle(
                    color = colorResource(id = R.color.error_text_color),
                    fontSize = (12 / getFontScale()).sp,
                    fontFamily = FontFamily(
                        Font(R.font.inter_regular)
                    ),
                    lineHeight = (18 / getFontScale()).sp,
                ),
            )
        }
    }
}

/**
 * Replaces every character with `*` and keeps the length the same, which is why
 * `OffsetMapping.Identity` is correct. For example, "abc" becomes "***", and cursor offset 2 maps
 * to offset 2 in both directions. Each call builds a new instance.
 */
@Composable
fun asteriskVisualTransformation(): VisualTransformation {
    return VisualTransformation { text ->
        TransformedText(buildAnnotatedString { repeat(text.length) { append('*') } }, OffsetMapping.Identity)
    }
}
