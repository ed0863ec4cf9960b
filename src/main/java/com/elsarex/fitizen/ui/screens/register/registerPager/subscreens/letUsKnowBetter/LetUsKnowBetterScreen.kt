/*
 * Collects the user's weight and height with unit toggles, checks each against a fixed range, and
 * then either hands the values to onContinueButton or raises an error toast through app-level
 * shared state. Saveable local copies are seeded once from the caller's MutableStates, and the
 * shown code never writes back to those states; results leave only through the callback. Validity
 * is recomputed from the current text and units on every recomposition. In feet mode, height is
 * held in two fields: feet in heightMB and inches in heightMBInch. Switching the height unit
 * converts between centimetres and feet/inches with toFeetInch and toCm.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.letUsKnowBetter

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.ui.component.AppButton
import com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.letUsKnowBetter.screenComponent.WeightHeightTextInput
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.toCm
import com.elsarex.fitizen.utils.toFeetInch

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The five MutableStates supply only starting values; onContinueButton receives weight, weight
 * unit, height (cm or feet), inches and height unit, in that order.
 */
@SuppressLint("ResourceAsColor")
@Composable
fun LetUsKnowBetterScreen(
    weightState: MutableState<String>,
    heightState: MutableState<String>,
    heightInchState: MutableState<String>,
    weightUnitState: MutableState<String>,
    heightUnitState: MutableState<String>,
    onContinueButton: (String, String, String, String, String) -> Unit,
) {
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val scope = rememberCoroutineScope()

    // rememberSaveable keeps typed text across configuration changes, and its initializer runs
    // only on first composition, so later changes to weightState do not reach this copy.
    val weightMB = rememberSaveable { mutableStateOf(weightState.value) }
    val heightMB = rememberSaveable { mutableStateOf(heightState.value) }
    val heightMBInch = rememberSaveable { mutableStateOf(heightInchState.value) }

    // A blank incoming unit falls back to "kg" here and "cm" below; the destructured value is a
    // snapshot for this composition, paired with its setter.
    val (weightUnit, setWeightUnit) = rememberSaveable { mutableStateOf(weightUnitState.value.ifBlank { "kg" }) }
    val (heightUnit, setHeightUnit) = rememberSaveable { mutableStateOf(heightUnitState.value.ifBlank { "cm" }) }

    // Plain locals reset to false on each recomposition, so any parse failure below leaves the
    // field invalid.
    var weightIsValid = false
    var heightIsValid = false

    // Text longer than five characters is dropped and the previous value kept; commas become dots
    // so input such as "72,5" parses as 72.5.
    val onWeightValueChange: (String) -> Unit = {
        if (it.count() <= 5) weightMB.value = it.replace(",", ".")
    }

    val onHeightValueChange: (String) -> Unit = {
        if (it.count() <= 5) heightMB.value = it.replace(",", ".")
    }

    val onWeightUnitSelected: (Boolean) -> Unit = { ifKg ->
        when (ifKg) {
            true -> {
                setWeightUnit("kg")
            }
            false -> {
                setWeightUnit("lbs")
            }
        }
    }

    // The unit is set first, and then the current height text is converted to match it.
    val onHeightUnitSelected: (Boolean) -> Unit = { ifFt ->
        when (ifFt) {
             true -> {
                setHeightUnit("ft")
            }
            false -> {
                setHeightUnit("cm")
            }
        }

        if (ifFt) {
            // Non-numeric centimetre text is left unchanged rather than converted.
            if (heightMB.value.toFloatOrNull() != null) {
                val convertedToFtAndInch = toFeetInch(heightMB.value.toFloat())
                heightMB.value = convertedToFtAndInch.first
                heightMBInch.value = convertedToFtAndInch.second
            }
        } else {
            if (heightMB.value.isNotBlank() || heightMBInch.value.isNotBlank()) {
                // Feet and inches are read as whole numbers, and anything that is not an integer
                // counts as 0, so "5.5" feet is treated as 0 feet; the inch text is left in place
                // after converting.
                val convertedToCm = toCm((heightMB.value.toIntOrNull() ?: 0) to (heightMBInch.value.toIntOrNull() ?: 0))
                heightMB.value = convertedToCm.toString()
            }
        }
    }

    try {
        val weight = weightMB.value.toDouble()
        weightIsValid = weightMB.value.isNotEmpty() &&
                !(weightUnit == "kg" && (weight <= 22.0 || weight >= 158.0)) &&
                !(weightUnit == "lbs" && (weight <= 50.0 || weight >= 350.0))
    } catch (_: NumberFormatException) {
    }
    // In feet mode only the feet field is range-checked and inches are ignored; for example, 6
    // passes while 7 fails, and in centimetres 91 and 213 both fail.
    try {
        val height = heightMB.value.toDouble()
        heightIsValid = heightMB.value.isNotEmpty() &&
                !(heightUnit == "ft" && (height <= 3.0 || height >= 7.0)) &&
                !(heightUnit == "cm" && (height <= 91.0 || height >= 213.0))
    } catch (_: NumberFormatException) {
    }

    // Uses the validity flags computed during this composition.
    val verifyUserWeightHeight: () -> Unit = {
        if (weightIsValid && heightIsValid) {
            onContinueButton(
                weightMB.value,
                weightUnit,
                heightMB.value,
                heightMBInch.value,
                heightUnit
            )
        } else {
            // This runs on scope, so the 50 ms delay does not block the calling thread.
            scope.launch {
                // Toggle the toast flag off and on so the message is shown again
                appShouldShowToast.value = false
                delay(50)
                appShouldShowToast.value = true
                appIsError = true
                // The weight message takes priority, so the height message appears only when the
                // weight is valid.
                appMessage = context.getString(if (!weightIsValid) R.string.weight_is_not_valid else R.string.height_is_not_valid)
            }
        }
    }

    Column {
        Text(
            text = stringResource(id = R.string.let_us_know_better),
            color = Color.White,
            modifier = Modifier.padding(top = 36.dp),
            style = TextStyle(
                fontSize = (24 / fontScale).sp,
                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                fontWeight = FontWeight.Bold,
                lineHeight = (32 / fontScale).sp
            ),
        )

        // weight(1f) gives the inputs the leftover height and makes them scroll, keeping the
        // button below them on screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            WeightHeightTextInput (
                label = stringResource(R.string.let_us_know_better_weight),
                placeholder = stringResource(R.string.let_us_know_better_weight_placeholder),
                onValueChange = onWeightValueChange,
                modifier = Modifier.padding(top = 28.dp),
                value = weightMB.value,
                firstSelectedUnitLabel =  stringResource(R.string.let_us_know_better_weight_unit),
                secondSelectedUnitLabel =  stringResource(R.string.let_us_know_better_weight_unit_usa),
                isSelectFirstUnit = weightUnit.lowercase() == "kg",
                firstValueSelected = onWeightUnitSelected
            )

            WeightHeightTextInput(
                label = stringResource(R.string.let_us_know_better_height),
                placeholder = stringResource(R.string.let_us_know_better_height_placeholder),
                onValueChange = onHeightValueChange,
                onValueFtChange = { heightMB.value = it },
                onValueInChange = { heightMBInch.value = it },
                modifier = Modifier.padding(top = 20.dp),
                value = heightMB.value,
                valueIn = heightMBInch.value,
                firstSelectedUnitLabel =  stringResource(R.string.let_us_know_better_height_unit_usa),
                secondSelectedUnitLabel =  stringResource(R.string.let_us_know_better_height_unit),
                isSelectFirstUnit = heightUnit.lowercase() == "ft",
                firstValueSelected = onHeightUnitSelected
            )
        }

        Spacer(modifier = Modifier.height(36.dp))

        // The button is enabled once both fields are non-empty; range problems are reported only
        // on click, through the toast path.
        AppButton(
            modifier = Modifier,
            text = stringResource(R.string.let_us_know_better_button_label),
            onClick = {
                keyboardController?.hide()
                verifyUserWeightHeight()
            },
            enable = weightMB.value.isNotEmpty() && heightMB.value.isNotEmpty()
        )
    }



}


@Preview
@Composable
fun preview(
) {
}
