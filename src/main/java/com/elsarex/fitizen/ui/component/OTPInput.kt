/*
 * Shows a six-character code entry. One BasicTextField keeps its text in the caller's
 * MutableState, and its decoration box draws that text as six fixed boxes with one character each.
 * The caller reads and writes the code through otpValue and gets a clearing callback through
 * onClearValueRef.
 */
package com.elsarex.fitizen.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.fontScale

/**
 * onClearValueRef runs on every recomposition, so the caller gets the clearing lambda again each
 * time. By default it does nothing.
 */
@Composable
fun OTPInput(
    otpValue: MutableState<String>,
    modifier: Modifier,
    onClearValueRef: (() -> Unit) -> Unit = {}
) {
    // Hands the caller a callback that clears the entered code
    onClearValueRef { otpValue.value = "" }

    // An edit that would make the text longer than six characters is dropped and the state stays
    // as it was. For example, typing into "123456" gives "1234567", which is ignored. The Number
    // keyboard type only picks the keyboard and does not filter characters.
    BasicTextField(
        value = otpValue.value,
        onValueChange = { if (it.length <= 6) otpValue.value = it },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        decorationBox = {
            Row(
                modifier = Modifier.fillMaxWidth()
                    .then(modifier),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The decoration box never calls its inner text field, so only these boxes are
                // drawn. With the value "12", boxes 0 and 1 show "1" and "2", and boxes 2 to 5 are
                // blank.
                repeat(6) { i ->
                    val char = if (i < otpValue.value.length) otpValue.value[i].toString() else ""
                    // Each box has a fixed size, and SpaceBetween spreads the leftover row width
                    // evenly between the six boxes.
                    Box(
                        modifier = Modifier
                            .width(44.dp)
                            .height(48.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(colorResource(R.color.white)),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = char,
                            style = TextStyle(
                                fontSize = (20/fontScale).sp,
                                fontFamily = FontFamily(Font(R.font.inter_semi_bold))
                            )
                        )
                    }
                }
            }
        }
    )
}
