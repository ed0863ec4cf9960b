/*
 * Renders a registration step that asks how often the user works out: a title, a row of two mode
 * buttons, a scrollable radio list of four frequency options and a Continue button. The chosen
 * option index is kept in a saveable local int that is seeded from the caller's state on first
 * composition. The index reaches the caller only through the two callbacks, and the passed state
 * is never written here. An index of -1 means nothing is selected.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.workoutFrequencyGenral

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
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
 * Both callbacks receive the current local index, which is an option position from 0 to 3, or -1
 * when nothing is selected.
 */
@Composable
fun WorkOutFrequencyGeneralScreen(
    state :MutableState<Int>,
    onSpecificDayClick:(selectedOptionId:Int)-> Unit,
    onContinueButton :(selectedOptionId:Int) ->Unit
) {
        // Each pair holds a title and a subtitle string resource. A row counts as selected when
        // the stored index equals its list position, so reordering this list changes which option
        // a saved index points to.
        val options = listOf(
            Pair(R.string.two_days_per_week,R.string.pace_between_15_35_mins), Pair(R.string.four_days_per_week,R.string.pace_over_35_mins),Pair(R.string.six_days_per_week,R.string.pace_over_35_mins),Pair(R.string.every_day,R.string.improve_fitness))
        // rememberSaveable keeps the choice across configuration changes, and later changes to
        // state.value do not reseed it. For example, a state of -1 starts with no option selected.
        val selectedCategory = rememberSaveable { mutableIntStateOf(state.value) }
        Column (modifier=Modifier) {
            Text(
                text = stringResource(R.string.how_often_do_you_workout),
                modifier = Modifier.padding(top = 36.dp),
                color = Color.White,
                style = TextStyle(
                    fontSize = (24 / fontScale).sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                    lineHeight = (32 / fontScale).sp
                )
            )
            Row(modifier = Modifier.padding(top = 24.dp)){

                // The Spacer inside also is emitted right after the first button, which leaves a
                // 16dp gap between the two buttons in the Row.
                AppButton(stringResource(R.string.day_per_week), {}, Modifier.weight(1f), buttonColor = colorResource(R.color.app_orange_color)).also { Spacer(Modifier.width(16.dp)) }
                AppButton(stringResource(R.string.specific_days), {
                    // Hands over whatever index is chosen so far, which may be -1.
                    onSpecificDayClick(selectedCategory.intValue)
                }, Modifier.weight(1f), textColor = colorResource(R.color.white),buttonColor = colorResource(R.color.white),buttonBorderColor = colorResource(R.color.grey_text_button_color))
            }
            // weight(1f) gives this list the height left after the header and the Continue button,
            // so only the options scroll.
            Column(modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())) {
                // The first row gets 36dp of top padding to sit clear of the buttons, and each
                // later row gets 16dp.
                options.forEachIndexed { index,option ->
                    TextAndRadioButtonSelection(stringResource(option.first),stringResource(option.second),
                        modifier=Modifier.padding(top=if(index==0) 36.dp else 16.dp),
                        onRadioButtonSelected={ selectedOptionId->
                        // Selecting the already selected option clears the selection
                        if(selectedCategory.intValue!=selectedOptionId) {
                            selectedCategory.intValue = selectedOptionId
                        }else{
                            selectedCategory.intValue = -1
                        }
                    }, itemIndex =index, selectedCategory.intValue == index, 16)
                }
            }
            Spacer(Modifier.height(36.dp))
            AppButton(
                text = stringResource(R.string.continue_label),
                onClick = { onContinueButton(selectedCategory.intValue) },
                modifier = Modifier,
                enable = selectedCategory.intValue != -1
            )
        }

}

@Preview(showBackground = true, backgroundColor = 0xFF111111)
@Composable
fun WorkOutFrequencyGeneralScreenPreview() {
    val state = remember { mutableStateOf(-1) }
    WorkOutFrequencyGeneralScreen(state, {}, {})
}
