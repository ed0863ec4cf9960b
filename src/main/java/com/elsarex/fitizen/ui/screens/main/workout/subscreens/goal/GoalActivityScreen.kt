/*
 * Shows a goal-setting screen where the user enters a target distance or duration for an activity,
 * with two tabs to choose between them. GoalActivityScreen holds the selected tab index and two
 * string states, then passes them to whichever of DistanceTab or DurationTab is selected and to
 * the Go button's action. When a tab enters composition, it loads the stored goal for the
 * ActivityType matching activity from SharedPreference into its state, with separators removed.
 * When it leaves, it hands that state to its dispose-effect object. Edits are reduced to digits
 * under a length cap and shown through formatting extensions, not as raw field text.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.goal

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.TabRow
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.elsarex.fitizen.R
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.component.AppButton
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityType
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.removeNonNumericChars
import com.elsarex.fitizen.utils.toExpectDistanceFormat
import com.elsarex.fitizen.utils.toExpectDistanceFormatInput
import com.elsarex.fitizen.utils.toExpectDurationFormat
import com.elsarex.fitizen.utils.toExpectDurationFormatInput

@Composable
fun GoalActivityScreen(
    activity: Int,
    onBack: () -> Unit,
    onGo: () -> Unit,
) {
    // Tab order matters: index 0 is distance and index 1 is duration, matching the branches of the
    // when below.
    val tabItems = listOf(stringResource(R.string.distance), stringResource(R.string.duration))

    // One index drives both the TabRow highlight and which tab body is composed, so both always
    // show the same tab.
    val selectedTabIndex = remember { mutableIntStateOf(0) }

    // Both goal strings live here, not inside the tabs, so the Go button's action can read either
    // one whichever tab is open.
    val expectDistance = remember { mutableStateOf("") }
    val expectDuration = remember { mutableStateOf("") }

    val context = LocalContext.current


    Scaffold(
        containerColor = colorResource(R.color.white)
    ) { _ ->
        Column(
            modifier = Modifier
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //Header of Activity Screen
                GoalActivityScreenHeaders(
                    onBack = onBack
                )

                Spacer(Modifier.padding(top = 28.dp))

                //TabRow of Goal Screen
                TabRow(
                    selectedTabIndex = selectedTabIndex.intValue,
                    modifier = Modifier
                        .zIndex(1f)
                        .border(
                            1.dp,
                            colorResource(R.color.border_line_navigation),
                            RoundedCornerShape(12.dp)
                        )
                        .height(36.dp),
                    backgroundColor = colorResource(R.color.white),
                    contentColor = colorResource(R.color.white),
                    indicator = {
                        TabIndicator(selectedTabIndex)(it)
                    },
                    tabs = {
                        TabItems(tabItems, selectedTabIndex)()
                    }
                )
                Spacer(Modifier.padding(top = 30.dp))
            }


            // Takes the height left below the header and tabs and scrolls when the tab body and
            // button do not fit.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only the selected tab is composed. Switching tabs removes the old one, which
                // runs its onDispose with the current state. The new one then runs its
                // DisposableEffect and overwrites its state with the stored value.
                when (selectedTabIndex.intValue) {
                    0 -> DistanceTab(
                        expectDistance = expectDistance,
                        activity = activity
                    )

                    1 -> DurationTab(
                        expectDuration = expectDuration,
                        activity = activity
                    )
                }
                Spacer(Modifier.weight(1f))

                // The large top and bottom padding keeps the button well apart from the input and
                // the screen edge inside the scrolling column.
                AppButton(
                    text = stringResource(R.string.go),
                    modifier = Modifier
                        .padding(top = 160.dp, bottom = 147.dp)
                        .padding(horizontal = 16.dp),
                    onClick = {
                        ConfirmGoAction(expectDistance, context, expectDuration, onGo, activity)()
                    }
                )
            }
        }
    }
}

@Composable
fun DistanceTab(expectDistance: MutableState<String>, activity: Int) {

    // Shown in place of the formatted value whenever the digit string is blank.
    val hintExpectDistance = remember { mutableStateOf("00.00") }

    val keyboard = LocalSoftwareKeyboardController.current
    val context = LocalContext.current

    val distanceUnitIsKm =
        remember { mutableStateOf(SharedPreference.getDistanceUnit(context) == "km") }

    DisposableEffect(Unit) {
        // Maps the integer activity to its enum entry. When no entry has that value, the lookup
        // below falls back to RUNNING.
        val activityType = ActivityType.entries.find { it.value == activity }

        val value =
            SharedPreference.getExpectDistance(context, activityType ?: ActivityType.RUNNING)

        // The state holds digits only, so the stored dot is removed, for example "12.50" becomes
        // "1250". With no stored value the state starts as "0000".
        expectDistance.value = value?.replace(".", "") ?: "0000"

        onDispose {
            // Runs when the tab leaves composition, so it sees the last edited string, including
            // an empty one if the field was focused and left untouched.
            DistanceDisposeEffect(expectDistance, context,activity = activity).dispose()
        }
    }

    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Box(
            modifier = Modifier
                .padding(top = 60.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The decoration box never calls its inner text field, so the user sees only the two
            // Text views it draws, and the caret and raw value stay hidden.
            BasicTextField(
                value = expectDistance.value,
                onValueChange = {
                    val textInput = it.removeNonNumericChars()

                    if (textInput.length <= 4) {
                        expectDistance.value = textInput
                    }
                },
                modifier = Modifier
                    .onFocusChanged {
                        // Gaining focus clears the field, so typing starts from empty and the hint
                        // shows until the first digit.
                        if (it.isFocused) {
                            expectDistance.value = ""
                        }
                    },
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Decimal,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = { keyboard?.hide() }
                ),
                decorationBox = {
                    Text(
                        text = if (expectDistance.value.isNotBlank()) expectDistance.value.toExpectDistanceFormat() else hintExpectDistance.value,
                        modifier = Modifier
                            .padding(horizontal = 24.dp, vertical = 10.dp),
                        color = colorResource(R.color.light_gray_color),
                        fontSize = (36 / fontScale).sp,
                        fontFamily = FontFamily(
                            Font(R.font.inter_semi_bold)
                        ),
                        style = TextStyle(lineHeight = (44 / fontScale).sp)
                    )

                    Text(
                        text = expectDistance.value.toExpectDistanceFormatInput(),
                        modifier = Modifier
                            .padding(horizontal = 24.dp, vertical = 10.dp),
                        color = colorResource(R.color.calendar_button_color),
                        fontSize = (36 / fontScale).sp,
                        fontFamily = FontFamily(
                            Font(R.font.inter_semi_bold)
                        ),
                        style = TextStyle(lineHeight = (44 / fontScale).sp)
                    )
                }
            )
        }

        // Fixed-size accent line drawn under the number as an underline.
        Spacer(
            modifier = Modifier
                .size(width = 157.dp, height = 2.dp)
                .background(colorResource(R.color.calendar_button_color))
        )

        // Reads the unit from SharedPreference on each recomposition, not from the remembered flag
        // above.
        Text(
            text = SharedPreference.getDistanceUnit(context),
            modifier = Modifier
                .padding(top = 20.dp),
            color = colorResource(R.color.black_text_400),
            fontSize = (16 / fontScale).sp,
            fontFamily = FontFamily(
                Font(R.font.inter_medium)
            ),
            style = TextStyle(lineHeight = (24 / fontScale).sp)
        )
    }
}

@Composable
fun DurationTab(expectDuration: MutableState<String>, activity: Int) {

    // Shown whenever the duration digit string is blank. It has three two-digit groups, which
    // matches the six-digit cap below.
    val hintExpectDuration = remember { mutableStateOf("00 : 00 : 00") }

    val keyboard = LocalSoftwareKeyboardController.current
    val context = LocalContext.current

    DisposableEffect(Unit) {
        // Same lookup as the distance tab: an unmatched activity value falls back to RUNNING.
        val activityType = ActivityType.entries.find { it.value == activity }

        val value =
            SharedPreference.getExpectDuration(context, activityType ?: ActivityType.RUNNING)

        // Removes the " : " separators so the state holds only digits, for example "01 : 30 : 00"
        // becomes "013000". When nothing is stored, the state is set to the hint-shaped text
        // itself.
        expectDuration.value = value?.replace(" : ", "") ?: "00 : 00 : 00"

        onDispose {
            // Passes the current duration string, possibly empty after a focus, to the dispose
            // object when this tab leaves composition.
            DurationDisposeEffect(
                expectDuration = expectDuration,
                context = context,
                activity = activity
            ).dispose()
        }
    }


    // Rounded, accent-bordered box of fixed width that frames the duration input.
    Box(
        modifier = Modifier
            .padding(top = 60.dp)
            .width(width = 255.dp)
            .border(
                2.dp,
                color = colorResource(R.color.calendar_button_color),
                shape = RoundedCornerShape(32.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        // As in the distance tab, the inner text field is never drawn, so only the decoration
        // texts are visible.
        BasicTextField(
            value = expectDuration.value,
            onValueChange = {
                val textInput = it.removeNonNumericChars()

                if (textInput.length <= 6) {
                    expectDuration.value = textInput
                }
            },
            modifier = Modifier
                .onFocusChanged {
                    // Focusing the field wipes the loaded goal, so entry always begins blank.
                    if (it.isFocused) {
                        expectDuration.value = ""
                    }
                },
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Decimal,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = { keyboard?.hide() }
            ),
            decorationBox = {
                Text(
                    text = if (expectDuration.value.isNotBlank()) expectDuration.value.toExpectDurationFormat() else hintExpectDuration.value,
                    modifier = Modifier
                        .padding(horizontal = 24.dp, vertical = 10.dp),
                    color = colorResource(R.color.light_gray_color),
                    fontSize = (36 / fontScale).sp,
                    fontFamily = FontFamily(
                        Font(R.font.inter_semi_bold)
                    ),
                    style = TextStyle(lineHeight = (44 / fontScale).sp)
                )

                Text(
                    text = expectDuration.value.toExpectDurationFormatInput(),
                    modifier = Modifier
                        .padding(horizontal = 24.dp, vertical = 10.dp),
                    color = colorResource(R.color.calendar_button_color),
                    fontSize = (36 / fontScale).sp,
                    fontFamily = FontFamily(
                        Font(R.font.inter_semi_bold)
                    ),
                    style = TextStyle(lineHeight = (44 / fontScale).sp)
                )
            }
        )
    }
}

@Composable
fun GoalActivityScreenHeaders(onBack: () -> Unit) {
    // Top padding puts the header below the status area, and the row spans the full width with the
    // icon leading.
    Row(
        modifier = Modifier
            .padding(top = 52.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Only forwards the click to onBack. The icon is drawn slightly transparent.
        IconButton(
            onClick = { onBack() },
            modifier = Modifier
                .padding(end = 4.dp)
                .size(36.dp)
                .alpha(0.8f)
        ) {
            GoalActivityIcon()
        }

        // The title string is fixed and does not change with the activity passed to the screen.
        Text(
            text = stringResource(R.string.running_goals),
            color = colorResource(R.color.black),
            fontSize = (18 / fontScale).sp,
            fontFamily = FontFamily(
                Font(R.font.inter_medium)
            ),
            style = TextStyle(lineHeight = (27 / fontScale).sp)
        )
    }
}
