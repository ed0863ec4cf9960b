/*
 * Draws a labelled, single-line, pill-shaped text input with an optional error line beneath it.
 * The field is controlled: it shows the caller's value and sends every edit back through
 * onValueChange, so the caller must store the new text and pass it back in as value, or typing has
 * no visible effect. BasicTextField supplies the editing, and a Material outlined decoration box
 * adds the placeholder and colours. Every text size is divided by fontScale from the utils
 * package.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.editProfile.screenComponent

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.fontScale

/**
 * Because value comes after the defaulted modifier, a caller that omits modifier must pass value
 * by name.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProfileLocationAndNameTextInput(
    label: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    value: String,
    keyboardType: KeyboardType = KeyboardType.Text,
    errorText: String = ""
) {
    // Remembered so that one interaction source lasts across recompositions. It is handed to the
    // decoration box, which uses it to track the field's interaction state.
    val interactionSource = remember { MutableInteractionSource() }
    Column (
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The label size is 14 divided by fontScale; for example, a fontScale of 2 gives 7sp.
        Text(
            text = label,
            style = TextStyle(
                color = colorResource(id = R.color.grey_text_button_color),
                fontSize = (14f / fontScale).sp,
                fontFamily = FontFamily(
                    Font(R.font.inter_regular)
                )
            ),
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The background is applied before the border, so the 1dp border is drawn over the white
        // fill. A 9999dp corner radius is far more than half the 40dp height, so the corners are
        // limited to fully round ends.
        BasicTextField(
            value = value,
            onValueChange = { newValue -> onValueChange(newValue) },
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .background(
                    color = colorResource(id = R.color.white),
                    shape = RoundedCornerShape(9999.dp)
                )
                .border(
                    width = 1.dp,
                    color = colorResource(id = R.color.text_divider_color),
                    shape = RoundedCornerShape(9999.dp)
                ),
            textStyle = TextStyle(
                color = colorResource(id = R.color.app_main_color),
                fontSize = (14f / fontScale).sp,
                fontFamily = FontFamily(
                    Font(R.font.inter_semi_bold)
                )
            ),
            singleLine = true,
            keyboardOptions = if (keyboardType == KeyboardType.Password) {
                // Only Password and Email are passed through. Any other keyboardType, such as
                // Number or Phone, falls to the else branch and gets a Text keyboard.
                KeyboardOptions.Default.copy(keyboardType = KeyboardType.Password)
            } else if (keyboardType == KeyboardType.Email) {
                KeyboardOptions.Default.copy(keyboardType = KeyboardType.Email)
            } else {
                KeyboardOptions.Default.copy(keyboardType = KeyboardType.Text)
            },
            visualTransformation = VisualTransformation.None,
            decorationBox = @Composable { innerTextField ->
                TextFieldDefaults.OutlinedTextFieldDecorationBox(
                    value = value,
                    innerTextField = innerTextField,
                    enabled = true,
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interactionSource,
                    isError = false,
                    placeholder = {
                        Text(
                            text = placeholder
                        )
                    },
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = colorResource(id = R.color.app_main_color),
                        backgroundColor = Color.White,
                        cursorColor = Color.Black,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent
                    ),
                    contentPadding = TextFieldDefaults.textFieldWithoutLabelPadding(
                        top = 0.dp,
                        bottom = 0.dp
                    )
                )
            }

        )

        // The error line and its 4dp spacer appear only when errorText is non-empty, so with the
        // default "" the column stays at label, gap and field. The decoration box always gets
        // isError = false, so this text is the only visible sign of an error.
        if (errorText.isNotEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            // Both the 12sp size and the 18sp line height are divided by fontScale; for example, a
            // fontScale of 1.5 gives 8sp text on 12sp lines.
            Text(
                text = errorText,
                style = TextStyle(
                    color = colorResource(id = R.color.error_text_color),
                    fontSize = (12f / fontScale).sp,
                    fontFamily = FontFamily(
                        Font(R.font.inter_regular)
                    ),
                    lineHeight = (18f / fontScale).sp
                )
            )
        }
    }
}
