/*
 * Renders the information section of an edit-profile form and binds every field to MutableState
 * holders owned by the caller. Each input reads its state's value and writes changes back through
 * lambdas, so the caller keeps the data across recompositions and can read it later. Height
 * converts its stored value in place when the unit toggles, while the weight toggle only changes
 * the unit string. The children are emitted with no container of their own, so the calling layout
 * decides how they are stacked.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.editProfile.screenComponent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsarex.fitizen.R
import com.elsarex.fitizen.ui.screens.main.profile.subScreens.editProfile.GenderType
import com.elsarex.fitizen.utils.getFontScale
import com.elsarex.fitizen.utils.toCm
import com.elsarex.fitizen.utils.toFeetInch

/**
 * The unit states hold lowercase text ("ft"/"cm", "kg"/"lbs"), and the toggles compare them
 * case-insensitively through uppercase().
 */
@Composable
fun EditProfileInformation(
    modifier: Modifier = Modifier,
    gender: MutableState<GenderType?>,
    dob: MutableState<String>,
    weight: MutableState<String>,
    height: MutableState<String>,
    location: MutableState<String>,
    heightInch: MutableState<String>,
    heightUnit: MutableState<String>,
    weightUnit: MutableState<String>,
    showDatePicker: MutableState<Boolean>,
    ) {
    // Only the heading receives the caller's modifier; every later child builds its own.
    Text(
        color = colorResource(id = R.color.black),
        style = TextStyle(
            fontSize = (18/getFontScale()).sp,
            fontFamily = FontFamily(
                Font(
                    R.font.inter_medium
                )
            ),
            lineHeight = (27/getFontScale()).sp
        ),
        text = stringResource(id = R.string.information),
        modifier = modifier
    )

    Text(
        modifier = Modifier.padding(top = 20.dp,
            bottom = 16.dp),
        text = stringResource(id = R.string.gender),
        color = colorResource(id = R.color.grey_text_button_color),
        fontSize = (14/getFontScale()).sp,
        fontFamily = FontFamily(Font(R.font.inter_regular)),
        style = TextStyle(lineHeight = (20/getFontScale()).sp)
    )

    // The two weighted spacers split the leftover width equally, pushing the first button to the
    // start and the last to the end. If gender is null, no button is shown as selected.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        EditProfileGenderButton(modifier = Modifier, onFirstValueSelected = { gender.value = GenderType.MALE }, isSelectedValue = gender.value == GenderType.MALE, textValue = stringResource(id = R.string.male))
        Spacer(modifier = Modifier.weight(1f))
        EditProfileGenderButton(modifier = Modifier, onFirstValueSelected = { gender.value = GenderType.FEMALE }, isSelectedValue = gender.value == GenderType.FEMALE, textValue = stringResource(id = R.string.female))
        Spacer(modifier = Modifier.weight(1f))
        EditProfileGenderButton(modifier = Modifier, onFirstValueSelected = { gender.value = GenderType.NOT_TO_SAY }, isSelectedValue = gender.value == GenderType.NOT_TO_SAY, textValue = stringResource(id = R.string.prefer_not_to_say))
    }

    // This input never writes dob; a click only sets showDatePicker, so the caller must show the
    // picker and store the chosen date.
    EditProfileDateOfBirthInput(
        modifier = Modifier.padding(top = 20.dp),
        value = dob.value,
        onClick = { showDatePicker.value = true },
        label = stringResource(id = R.string.date_of_birth))


    // Typed commas become dots so that toFloatOrNull can parse decimals, for example "172,5"
    // becomes "172.5".
    EditProfileHeightWeightInput(
        modifier = Modifier.padding(top = 20.dp),
        value = height.value,
        valueIn = heightInch.value,
        onValueChange = { height.value = it.replace(",", ".") },
        onValueFtChange = { height.value = it.replace(",", ".") },
        onValueInChange = { heightInch.value = it.replace(",", ".") },
        firstSelectedUnitLabel = "FT",
        secondSelectedUnitLabel = "CM",
        selectFirstValue = heightUnit.value.uppercase() == "FT",
        firstValueSelected = {
            // Convert the stored height to the newly selected unit
            heightUnit.value = if (it) "ft" else "cm"
            if (it) {
                // If the height is blank or not numeric, the fields keep their text but the unit
                // label still changes.
                val heightFloat = height.value.toFloatOrNull()
                if (height.value.isNotBlank() && heightFloat != null) {
                    val (ft, inch) = toFeetInch(heightFloat)
                    height.value = ft
                    heightInch.value = inch
                }
            } else if (height.value.isNotBlank() || heightInch.value.isNotBlank()) {
                // A blank or non-integer part counts as 0. For example, height "5" with heightInch
                // blank gives toCm(Pair(5, 0)), and the result replaces height as text.
                val cm = toCm(Pair(height.value.toIntOrNull() ?: 0, heightInch.value.toIntOrNull() ?: 0))
                height.value = cm.toString()
            }
        },
        label = stringResource(id = R.string.height),
        placeholder = ""
    )
    // Switching between kg and lbs leaves the weight number unchanged; only weightUnit is updated.
    EditProfileHeightWeightInput(
        modifier = Modifier.padding(top = 20.dp),
        value = weight.value,
        onValueChange = { weight.value = it },
        firstSelectedUnitLabel = "KG",
        secondSelectedUnitLabel = "LBS",
        selectFirstValue = weightUnit.value.uppercase() == "KG",
        firstValueSelected = {
            weightUnit.value = if (it) "kg" else "lbs"
        },
        label = stringResource(id = R.string.weight),
        placeholder = ""
    )

    // Location is stored exactly as typed, with no trimming or checks.
    ProfileLocationAndNameTextInput(
        modifier = Modifier.padding(top = 20.dp),
        value = location.value,
        onValueChange = { location.value = it },
        label = stringResource(id = R.string.location),
        placeholder = ""
    )
}
