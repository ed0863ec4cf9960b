/*
 * Shows a registration step where the user picks male, female or the checkbox option, then
 * continues. The incoming state only seeds three saveable flags when the screen is first composed;
 * later changes to state.value do not reseed them, and the screen never writes back to state. The
 * tap handlers keep at most one flag true, and the continue button turns the set flag into a code
 * passed to onGenderSelected.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.selectGender

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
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
import com.elsarex.fitizen.ui.component.AppButton
import com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.selectGender.screenComponent.GenderCheckboxComponent
import com.elsarex.fitizen.utils.getFontScale

@Composable
fun SelectGenderScreen(state: MutableState<String>, onGenderSelected: (String) -> Unit) {
    // Gender codes: "0" female, "1" male, "2" the checkbox option
    val selectedFemaleButton = rememberSaveable { mutableStateOf(state.value == "0") }
    // For example, state "1" starts with only the male flag true, while a value other than "0",
    // "1" or "2" starts with all three false, which leaves continue disabled.
    val selectedMaleButton = rememberSaveable { mutableStateOf(state.value == "1") }
    val isCheckedCheckbox = rememberSaveable { mutableStateOf(state.value == "2") }

    // Checking clears both buttons to keep the flags exclusive; unchecking clears nothing else, so
    // if no button was set all flags end false and continue is disabled again.
    val onCheckBoxChange = { isChecked: Boolean ->
        if (isChecked) {
            selectedMaleButton.value = false
            selectedFemaleButton.value = false
        }
        isCheckedCheckbox.value = isChecked

    }
    // Selecting female clears male and the checkbox, so at most one of the three flags is true at
    // a time.
    val onSelectFemale = {
        selectedFemaleButton.value = true
        selectedMaleButton.value = false
        if (isCheckedCheckbox.value) {
            isCheckedCheckbox.value = false
        }
    }
    // Mirror of onSelectFemale for the male button.
    val onSelectMale = {
        selectedFemaleButton.value = false
        selectedMaleButton.value = true
        if (isCheckedCheckbox.value) {
            isCheckedCheckbox.value = false
        }
    }
    // Female is checked before male, and "2" is sent whenever neither button is set; since
    // continue is enabled only when some flag is true, that branch is reached with the checkbox
    // checked.
    val onContinueClick = {
        if (selectedFemaleButton.value) {
            onGenderSelected("0")
        } else if (selectedMaleButton.value) {
            onGenderSelected("1")
        } else {
            onGenderSelected("2")
        }
    }
    Column {
        // Sizes are divided by getFontScale(), so a result of 2 turns 24 into 12sp and 32 into
        // 16sp line height.
        Text(
            text = stringResource(R.string.what_is_your_gender),
            color = Color.White,
            style = TextStyle(
                fontSize = (24 / getFontScale()).sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                lineHeight = (32 / getFontScale()).sp,
            ),
            modifier = Modifier.padding(top = 36.dp)
        )
        // Two columns of equal weight split the row width, with male on the left and female on the
        // right, separated by a 42dp spacer.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 25.dp)
        ) {
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // The drawable swaps between enabled and disabled images according to the male
                // flag.
                Image(
                    modifier = Modifier.size(135.dp, 350.dp),
                    painter = painterResource(id = if (selectedMaleButton.value) R.drawable.img_enable_fitness_male else R.drawable.img_disable_fitness_male),
                    contentDescription = null,
                    contentScale = ContentScale.FillHeight
                )
                // The selected button gets an orange fill with white text; otherwise a white fill
                // with grey text.
                AppButton(
                    text = stringResource(R.string.male),
                    onClick = onSelectMale,
                    modifier = Modifier.padding(top = 15.dp),
                    buttonColor = colorResource(if (selectedMaleButton.value) R.color.app_orange_color else R.color.white),
                    textColor = colorResource(if (selectedMaleButton.value) R.color.white else R.color.grey_text_button_color),
                )
            }
            Spacer(
                modifier = Modifier
                    .size(42.dp)
            )
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Image(
                    modifier = Modifier.size(135.dp, 350.dp),
                    painter = painterResource(
                        id = if (selectedFemaleButton.value) R.drawable.img_enable_fitness_female else R.drawable.img_disable_fitness_female
                    ),
                    contentDescription = null,
                    contentScale = ContentScale.FillHeight
                )
                AppButton(
                    text = stringResource(R.string.female),
                    onClick = onSelectFemale,
                    modifier = Modifier.padding(top = 15.dp),
                    buttonColor = colorResource(if (selectedFemaleButton.value) R.color.app_orange_color else R.color.white),
                    textColor = colorResource(if (selectedFemaleButton.value) R.color.white else R.color.grey_text_button_color),
                )
            }
        }
        // The checkbox's checked state comes from isCheckedCheckbox, and its changes go through
        // onCheckBoxChange so the buttons are cleared with it.
        GenderCheckboxComponent(
            onCheckBoxChange = onCheckBoxChange,
            modifier = Modifier.padding(top = 28.dp),
            isChecked = isCheckedCheckbox.value,

            )
        // This weighted spacer takes the leftover height, pushing the continue button to the
        // bottom of the column.
        Spacer(modifier = Modifier.weight(1f))
        // Continue is enabled only while one of the three flags is true.
        AppButton(
            text = stringResource(R.string.continue_label),
            onClick = onContinueClick,
            modifier = Modifier,
            enable = (selectedFemaleButton.value || selectedMaleButton.value || isCheckedCheckbox.value),
        )
    }
}
