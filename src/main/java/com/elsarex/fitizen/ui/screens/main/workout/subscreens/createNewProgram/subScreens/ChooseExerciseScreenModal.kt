/*
 * Shows a screen where the user picks an exercise from a paged list that can be searched and
 * filtered, enters its sets, reps, duration, distance and rest, or switches to a filter screen.
 * The composable holds all text, error and selection state in remembered MutableStates and passes
 * them to chooseExerciseLazyPart. Its effects load the list when the search or filter key changes,
 * ask for the next page when the list scrolls to its end, prefill the texts from an exercise being
 * edited, and keep the selection valid when the list changes. The top-level helpers act on those
 * same states, chosen by exerciseType 1, 2 or 3. validateExercise writes error messages,
 * isValidExercise checks which fields are filled, and saveExercise copies the selected exercise
 * with the parsed values and a subtitle built by createSubTitle.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.isDigitsOnly
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.Exercises
import com.elsarex.fitizen.data.model.responseModel.WorkoutType
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.CreateNewWorkoutViewModel
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.filterExercise.FilterExerciseScreen
import com.elsarex.fitizen.utils.AppUtil
import com.elsarex.fitizen.utils.isScrolledToEnd
import kotlin.math.roundToInt

@Composable
fun ChooseExerciseScreenModal(
    viewModel: CreateNewWorkoutViewModel,
    editExercises: Exercises? = null,
    openChooseExerciseScreen: MutableState<Boolean>,
    onSaveExercise: (Exercises) -> Unit
) {
    // This assignment runs on every recomposition, so the view model's editExercise always matches
    // the editExercises argument while this screen is composed.
    viewModel.editExercise.value = editExercises
    val context = LocalContext.current
    val interactionSource = remember { MutableInteractionSource() }
    val setText = remember { mutableStateOf("") }
    val repText = remember { mutableStateOf("") }
    val restTimeText = remember { mutableStateOf("") }
    val durationText = remember { mutableStateOf("") }
    val distanceText = remember { mutableStateOf("") }
    //error show
    val setErrorText = remember { mutableStateOf("") }
    // Each error text is empty when there is no error. validateExercise fills them and
    // resetErrorText clears all four.
    val repErrorText = remember { mutableStateOf("") }
    val durationErrorText = remember { mutableStateOf("") }
    val distanceErrorText = remember { mutableStateOf("") }

    //get unit Type
    val unitOption = SharedPreference.getDistanceUnit(context).uppercase()
    val isShowFilterScreen = remember { mutableStateOf(false) }
    val selectedExercise = remember {
        // This starts on the first item of whatever list is loaded now. The effect on listExercise
        // below moves it to the first item when a new list no longer holds the selection.
        mutableStateOf(viewModel.listExercise.value.firstOrNull())
    }
    val scrollState = rememberLazyListState()
    // derivedStateOf recomputes as the list scrolls but notifies readers only when the boolean
    // changes, so the paging effect below is not restarted on every scroll frame.
    val endOfListReached = remember {
        derivedStateOf { scrollState.isScrolledToEnd() }
    }

    // The filter selection and the search and filter keys use rememberSaveable, so they survive
    // configuration changes. The typed texts and the selection use plain remember and do not.
    val workoutTypeFilter = rememberSaveable {
        mutableStateOf(emptyList<WorkoutType>())
    }

    val filterKey = rememberSaveable {
        mutableStateOf("")
    }

    val searchKey = rememberSaveable {
        mutableStateOf("")
    }

    // The key is the editExercise holder, not its value, so this effect restarts only if that
    // holder object changes. Type 1 fills set, reps, timeInterval and rest. Type 2 fills set,
    // timeInterval and rest. Type 3 fills distance and the separate duration field. A null field
    // becomes an empty text.
    LaunchedEffect(viewModel.editExercise) {
        if (viewModel.editExercise.value != null) {
            when (viewModel.editExercise.value?.exerciseType) {
                1 -> {
                    setText.value = viewModel.editExercise.value?.set?.toString() ?: ""
                    repText.value = viewModel.editExercise.value?.repeat?.toString() ?: ""
                    durationText.value = viewModel.editExercise.value?.timeInterval?.toString() ?: ""
                    restTimeText.value = viewModel.editExercise.value?.restTime?.toString() ?: ""
                }
                2 -> {
                    setText.value = viewModel.editExercise.value?.set?.toString() ?: ""
                    durationText.value = viewModel.editExercise.value?.timeInterval?.toString() ?: ""
                    restTimeText.value = viewModel.editExercise.value?.restTime?.toString() ?: ""
                }
                3 -> {
                    // Any unit other than "KM" is treated as miles. The stored meters are
                    // converted and then formatted by addDistance, so a whole value such as 5.0 is
                    // shown as "5".
                    distanceText.value = if (unitOption == "KM") {
                        AppUtil.metersToKilometers(viewModel.editExercise.value?.distance)?.addDistance() ?: ""
                    }else {
                        AppUtil.metersToMiles(viewModel.editExercise.value?.distance)?.addDistance() ?: ""
                    }
                    durationText.value = viewModel.editExercise.value?.duration?.toString() ?: ""
                }
            }
        }
    }

    // This effect also runs on first composition with both keys empty, which loads the unfiltered
    // first page. Any change to either key reloads from the start, and later pages are fetched
    // with the same keys.
    LaunchedEffect(searchKey.value, filterKey.value) {
        viewModel.getExercise(searchKey = searchKey.value, filter = filterKey.value)
    }

    // A new list that still holds the selected exercise keeps it and the typed values. Otherwise
    // the first item is selected, and the typed values are cleared unless that first item is
    // the exercise being edited, which keeps the edit prefill from being wiped when the list first
    // arrives. An empty list leaves selectedExercise null and the texts untouched.
    LaunchedEffect(viewModel.listExercise.value) {
        val current = selectedExercise.value
        if (current != null && viewModel.listExercise.value.any { it.id == current.id }) {
            return@LaunchedEffect
        }
        selectedExercise.value = viewModel.listExercise.value.firstOrNull()
        selectedExercise.value?.id?.let { id ->
            if (editExercises == null || id != editExercises.id) {
                resetValue(
                    setText = setText,
                    repText = repText,
                    durationText = durationText,
                    distanceText = distanceText,
                    restTimeText = restTimeText
                )
            }
        }
    }

    // This runs on first composition and on every change of the flag in either direction; a page
    // request follows only reaching the end.
    LaunchedEffect(endOfListReached.value) {
        if (endOfListReached.value) {
            viewModel.getNextPageExercise(searchKey = searchKey.value, filter = filterKey.value)
        }
    }

    // The filter screen replaces the whole scaffold. All state is remembered above this branch, so
    // typed values and the selection are still there when the user comes back.
    if (!isShowFilterScreen.value) {
        Scaffold(
            containerColor = colorResource(R.color.white)
        ) { _ ->
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .imePadding(),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Closing hides the screen and clears the view model's edit target. Nothing typed
                // is saved.
                IconButton(
                    onClick = {
                        openChooseExerciseScreen.value = false
                        viewModel.editExercise.value = null
                    },
                    modifier = Modifier.size(24.dp)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                }

                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = rememberLazyListState(),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // The lazy part gets the same state holders used by the effects above. Any
                    // selection, text or error it changes is what those effects read and reset,
                    // and scrollState is what the paging effect watches.
                    chooseExerciseLazyPart(
                        isShowFilterScreen, workoutTypeFilter, filterKey, searchKey, interactionSource,
                        scrollState, viewModel, selectedExercise,
                        setErrorText, repErrorText, durationErrorText, distanceErrorText,
                        setText, repText, durationText, distanceText, restTimeText, unitOption,
                        onSaveExercise, context
                    )
                }
            }
        }
    } else{
        // Applying a filter joins the chosen ids with commas, so types 3 and 7 give "3,7"
        // and none gives "". Changing filterKey triggers the reload effect above.
        FilterExerciseScreen(
            onBack = {
                isShowFilterScreen.value = false
            },
            onApply = { filterValue ->
                workoutTypeFilter.value = filterValue
                filterKey.value = filterValue.joinToString(",", transform = ChooseExerciseWorkoutTypeLabel)
                isShowFilterScreen.value = false
            },
            filterItem = workoutTypeFilter.value
        )
    }
}

/**
 * For types 1 and 2, only that type's error texts are cleared, and a message is set for each
 * required field left empty. Type 3 needs just one of distance or duration. Only when both are
 * empty do the two fields get the same message. A null selection or any other type leaves every
 * error text unchanged.
 */
internal fun validateExercise(
    exercise: MutableState<Exercises?>,
    setErrorText: MutableState<String>,
    repErrorText: MutableState<String>,
    setText: MutableState<String>,
    context: Context,
    repText: MutableState<String>,
    durationErrorText: MutableState<String>,
    durationText: MutableState<String>,
    distanceErrorText: MutableState<String>,
    distanceText: MutableState<String>
) {
    when (exercise.value?.exerciseType) {
        1 -> {
            setErrorText.value = ""
            repErrorText.value = ""
            if (setText.value.isEmpty()) {
                setErrorText.value = context.getString(R.string.set_error_text)
            }
            if (repText.value.isEmpty()) {
                repErrorText.value = context.getString(R.string.rep_error_text)
            }
        }

        2 -> {
            setErrorText.value = ""
            durationErrorText.value = ""
            if (setText.value.isEmpty()) {
                setErrorText.value = context.getString(R.string.set_error_text)
            }
            if (durationText.value.isEmpty()) {
                durationErrorText.value = context.getString(R.string.duration_error_text)
            }
        }

        3 -> {
            distanceErrorText.value = ""
            durationErrorText.value = ""
            if (distanceText.value.isEmpty() && durationText.value.isEmpty()) {
                distanceErrorText.value = context.getString(R.string.activity_exercise_error_text)
                durationErrorText.value = context.getString(R.string.activity_exercise_error_text)
            }
        }
    }
}

/**
 * This returns false as soon as any field of the type is filled. For type 1, set "3" with reps ""
 * gives false, and true needs both set and reps empty. Type 3 gives false only when both duration
 * and distance are filled, so duration "20" with distance "" gives true. A null or unknown type
 * gives true.
 */
internal fun isValidExercise(
    exercise: MutableState<Exercises?>,
    setText: MutableState<String>,
    repText: MutableState<String>,
    durationText: MutableState<String>,
    distanceText: MutableState<String>
): Boolean {
    when (exercise.value?.exerciseType) {
        1 -> {
            if (setText.value.isNotEmpty() || repText.value.isNotEmpty()) {
                return false
            }
        }

        2 -> {
            if (setText.value.isNotEmpty() || durationText.value.isNotEmpty()) {
                return false
            }
        }

        3 -> {
            if (durationText.value.isNotEmpty() && distanceText.value.isNotEmpty()) {
                return false
            }
        }
    }
    return true
}

/**
 * Text that is not a whole number, such as "3.5" in the set field, counts as 0 in the subtitle.
 * The saved fields still get null in that case, because they parse the text separately.
 */
private fun createSubTitle(
    setText: MutableState<String>,
    repText: MutableState<String>,
    durationText: MutableState<String>,
    distanceText: MutableState<String>,
    unitOption: String,
    context: Context,
    exercise: Exercises?
): String {
    val set = setText.value.trim().toIntOrNull() ?: 0
    val rep = repText.value.trim().toIntOrNull() ?: 0
    val duration = durationText.value.trim().toIntOrNull() ?: 0
    // Distance is rounded half up to two decimals: "1.237" becomes 123.7, which Math.round turns
    // into 124, giving 1.24. The next step prints a whole result such as 3.0 as "3".
    val distance =
        Math.round((distanceText.value.trim().toDoubleOrNull() ?: 0.0) * 100.0) / 100.0
    val formatDistance =
        if (distance == distance.roundToInt().toDouble()) distance.roundToInt()
            .toString() else distance.toString()
    // With duration 0 the subtitle is the distance alone, even "0 KM". With a nonzero duration and
    // zero distance it is only the minutes string. Otherwise both parts are joined by a bullet, so
    // 30 minutes and 5.5 km gives the minutes string followed by " • 5.5 KM".
    val distanceSubTitle = when {
        duration == 0 -> {
            "$formatDistance $unitOption"
        }

        formatDistance == "0" -> {
            String.format(context.getString(R.string.min_subtitle), duration)
        }

        else -> {
            String.format(
                context.getString(R.string.min_subtitle),
                duration
            ) + " " + "\u2022" + " $formatDistance $unitOption"
        }
    }
    // The distance subtitle is always built but is used only for type 3. A null or unknown type
    // gives an empty subtitle.
    return when (exercise?.exerciseType) {
        1 -> String.format(context.getString(R.string.normal_exercise_subtitle), set, rep)
        2 -> String.format(context.getString(R.string.duration_exercise_subtitle), set, duration)
        3 -> distanceSubTitle
        else -> ""
    }
}

/**
 * Prints a whole number without ".0" and anything else with Double.toString. Unlike
 * createSubTitle, it does no rounding to two decimals.
 */
private fun Double.addDistance(): String {
    return if (this == this.roundToInt().toDouble()) {
        this.roundToInt().toString()
    }else {
        this.toString()
    }
}

/**
 * Clears all four error texts, whatever the exercise type.
 */
internal fun resetErrorText(
    setErrorText: MutableState<String>,
    repErrorText: MutableState<String>,
    durationErrorText: MutableState<String>,
    distanceErrorText: MutableState<String>
) {
    setErrorText.value = ""
    repErrorText.value = ""
    durationErrorText.value = ""
    distanceErrorText.value = ""
}

/**
 * Clears every typed value, including rest time. The list effect calls this when the selection
 * moves to an exercise that is not the one being edited.
 */
internal fun resetValue(
    setText: MutableState<String>,
    repText: MutableState<String>,
    durationText: MutableState<String>,
    distanceText: MutableState<String>,
    restTimeText: MutableState<String>
) {
    setText.value = ""
    repText.value = ""
    durationText.value = ""
    distanceText.value = ""
    restTimeText.value = ""
}

/**
 * Builds the result with copy, so any field not named for the type keeps the selected exercise's
 * value. For example, type 2 leaves repeat untouched. Text that is blank or not a number is saved
 * as null rather than 0.
 */
internal fun saveExercise(
    exercise: MutableState<Exercises?>,
    setText: MutableState<String>,
    repText: MutableState<String>,
    durationText: MutableState<String>,
    restTimeText: MutableState<String>,
    unitOption: String,
    distanceText: MutableState<String>,
    context: Context
): Exercises? {
    return when (exercise.value?.exerciseType) {
        1 -> {
            // Type 1 also saves the duration text as timeInterval, even though validateExercise
            // does not require it for this type.
            exercise.value?.copy(
                set = setText.value.trim().toIntOrNull(),
                repeat = repText.value.trim().toIntOrNull(),
                restTime = restTimeText.value.trim().toIntOrNull(),
                timeInterval = durationText.value.trim().toIntOrNull(),
                subTitle = createSubTitle(
                    setText = setText,
                    repText = repText,
                    durationText = durationText,
                    distanceText = distanceText,
                    unitOption = unitOption,
                    context = context,
                    exercise.value
                )
            )
        }

        2 -> {
            exercise.value?.copy(
                set = setText.value.trim().toIntOrNull(),
                timeInterval = durationText.value.trim().toIntOrNull(),
                restTime = restTimeText.value.trim().toIntOrNull(),
                subTitle = createSubTitle(
                    setText = setText,
                    repText = repText,
                    durationText = durationText,
                    distanceText = distanceText,
                    unitOption = unitOption,
                    context = context,
                    exercise.value
                )
            )
        }

        3 -> {
            exercise.value?.copy(
                duration = durationText.value.trim().toIntOrNull(),
                distance = if (unitOption == "KM") {
                    AppUtil.kilometersToMeters(
                        distanceText.value.trim().toDoubleOrNull()
                    )
                } else {
                    AppUtil.milesToMeters(distanceText.value.trim().toDoubleOrNull())
                },
                subTitle = createSubTitle(
                    setText = setText,
                    repText = repText,
                    durationText = durationText,
                    distanceText = distanceText,
                    unitOption = unitOption,
                    context = context,
                    exercise.value
                )
            )
        }

        else -> {
            // Returns null when nothing is selected or the type is not 1, 2 or 3, so callers must
            // handle a missing result.
            null
        }
    }
}
