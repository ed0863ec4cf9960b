/*
 * Shows the registration step where the user picks the specific weekdays they work out. The
 * selection starts as a copy of `state.value` in a saveable local list. Each day row flips its own
 * remembered flag and adds or removes that day's id in the list. The "day per week" button passes
 * the current list to `onDayPerWeekClick`, and Continue passes it to `onSelectedValue`; the code
 * never writes back to `state`.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.workoutFrequencySpecific

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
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
import com.elsarex.fitizen.ui.screens.register.commonScreenComponent.TextAndRadioButtonSelection
import com.elsarex.fitizen.utils.fontScale

/**
 * `state.value` is read only inside the `rememberSaveable` initializer, so a later change to
 * `state` does not reset a selection that already exists.
 */
@Composable
fun WorkOutFrequencySpecificScreen(
    state: MutableState<List<Int>>,
    onDayPerWeekClick: (MutableList<Int>) -> Unit,
    onSelectedValue: (List<Int>) -> Unit,
    ) {
    // Ids 0 to 6 pair with the Sunday to Saturday strings. The selection list stores these ids,
    // not row positions, although here the two happen to match.
    val listOfDays = listOf(
        Pair(0, R.string.sundays),
        Pair(1, R.string.mondays),
        Pair(2, R.string.tuesdays),
        Pair(3, R.string.wednesdays),
        Pair(4, R.string.thursdays),
        Pair(5, R.string.fridays),
        Pair(6, R.string.saturdays)
    )
    // `toMutableList` makes a separate list, so adding and removing days never touches the
    // caller's list.
    val userSchedules = rememberSaveable {
        mutableStateOf(state.value.toMutableList())
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Text(
            stringResource(id = R.string.how_often_do_you_workout),
            color = Color.White,
            modifier = Modifier
                .padding(top = 36.dp),
            style = TextStyle(
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                fontSize = (24 / fontScale).sp,
                lineHeight = (32 / fontScale).sp,
            ),
        )
        Row(
            modifier = Modifier.padding(top = 24.dp)
        ) {
            // The white button hands the in-progress selection to `onDayPerWeekClick`. The orange
            // button below stands for this screen's own mode, and its click handler is empty.
            AppButton(
                text = stringResource(id = R.string.day_per_week),
                onClick = { onDayPerWeekClick(userSchedules.value) },
                modifier = Modifier.weight(1F),
                buttonBorderColor = colorResource(id = R.color.white),
                textColor = colorResource(id = R.color.grey_text_button_color),
                buttonColor = colorResource(id = R.color.white),
            )
            Spacer(modifier = Modifier.width(16.dp))
            AppButton(
                text = stringResource(id = R.string.specific_days),
                onClick = {},
                modifier = Modifier.weight(1F),
                textColor = colorResource(id = R.color.white),
                buttonColor = colorResource(id = R.color.app_orange_color)
            )
        }
        // `weight(1F)` gives the day list all the height left over and makes it scroll, so the
        // Continue button stays below it.
        Column(
            modifier = Modifier
                .weight(1F)
                .verticalScroll(rememberScrollState())
        ) {
            listOfDays.forEachIndexed { index, (id, stringId) ->
                val isClicked = remember {
                    // Each row starts checked only if its id is already in the selection, for
                    // example when the copied `state` held 1, so Mondays starts selected.
                    mutableStateOf(userSchedules.value.contains(id))
                }
                TextAndRadioButtonSelection(
                    titleText = stringResource(id = stringId),
                    contentText = "",
                    modifier = Modifier
                        .padding(top = index.takeIf { it != 0 }?.let { 8 }?.dp ?: 36.dp),
                     onRadioButtonSelected = {
                         isClicked.value = !isClicked.value
                         if (isClicked.value) {
                             // The flag is flipped first, so a now-true flag means the day was
                             // just chosen and its id is appended.
                             userSchedules.value.add(id)
                         } else {
                             // `remove` drops the first matching id from the list.
                             userSchedules.value.remove(id)
                         }
                     },
                    itemIndex = index,
                    isSelected = isClicked.value,
                    9
                )
            }
        }
        Spacer(modifier = Modifier.height(36.dp))
        // Continue sends the list as it stands. The enabling argument is whether the list is
        // non-empty at composition time.
        AppButton(
            text = stringResource(id = R.string.continue_label),
            onClick = { onSelectedValue(userSchedules.value) },
            modifier = Modifier,
            userSchedules.value.isNotEmpty()
        )
    }
}

@Preview
@Composable
fun preview() {
    // The preview starts with an empty selection and no-op callbacks, so no day row is selected.
    val state = remember {
        mutableStateOf(emptyList<Int>())
    }
    WorkOutFrequencySpecificScreen(
        state, {}, {}
    )
}
