/*
 * Shows an age question, a wheel picker of ages 13 to 99 and a confirm button, and reports the
 * picked age string upward. The picker owns the selection through its remembered picker state. The
 * button reads that state only when clicked, so the callback receives whatever item is selected at
 * that moment. Text sizes are divided by fontScale, so a value of 2 would turn the 24 sp heading
 * into 12 sp.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.selectAge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsarex.fitizen.R
import com.elsarex.fitizen.ui.component.AppButton
import com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.selectAge.screenComponent.AgeWheelPicker
import com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.selectAge.screenComponent.rememberPickerState
import com.elsarex.fitizen.utils.fontScale

@Composable
fun SelectAgeScreen(
    state: MutableState<String>,
    onAgeSelected: (String) -> Unit
) {
    // Remembered, so the 87 labels "13" through "99" are built once and not on every
    // recomposition.
    val list = remember { (13..99).map { it.toString() } }
    val pickerState = rememberPickerState()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.how_old_are_you),
            modifier = Modifier.padding(top = 36.dp),
            color = Color.White,
            style = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = (24f / fontScale).sp,
                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                lineHeight = (32f / fontScale).sp
            )
        )

        // Weight 1 with fill set to false lets the picker take leftover column height without
        // being forced to fill it, which leaves room for the button below; nine rows are visible
        // at once.
        AgeWheelPicker(
            modifier = Modifier
                .padding(top = 40.dp)
                .weight(1f, false),
            data = list,
            state = pickerState,
            visibleItemsCount = 9,
            textModifier = Modifier.padding(10.dp)
        )

        Spacer(modifier = Modifier.height(36.dp))

        AppButton(
            text = stringResource(R.string.how_old_are_you_button_label),
            onClick = { onAgeSelected(pickerState.selectedItem) },
            modifier = Modifier
        )
    }
}

/**
 * The preview passes an empty state and a callback that does nothing.
 */
@Preview
@Composable
fun preview() {
    SelectAgeScreen(
        state = remember { mutableStateOf("") },
        onAgeSelected = {}
    )
}
