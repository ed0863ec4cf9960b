/*
 * Shows a bottom sheet where the user picks one exercise from a searchable, filterable, paged
 * list, enters its numbers and hands a filled-in copy of that Exercises object to the caller
 * through onSaveExercise. ChooseExerciseScreen keeps each entered value and error message as a
 * remembered MutableState string and passes those same holders to the plain helper functions.
 * validateExercise writes error text, isIncompleteExercise gates the main save, and saveExercise
 * parses the strings into the copy with a subtitle built by createSubTitle. Exercise type 1 uses
 * sets and reps, type 2 uses sets and a duration, and type 3 uses a distance and a duration.
 * SearchInput debounces typing into searchKey, which reloads the list through the view model, and
 * scrolling to the end asks the view model for the next page.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ripple
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.Exercises
import com.elsarex.fitizen.data.model.responseModel.WorkoutType
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.CreateNewWorkoutViewModel
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.filterExercise.FilterExerciseScreen
import com.elsarex.fitizen.utils.AppUtil
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.isScrolledToEnd
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Debounce window in milliseconds for SearchInput. It is used both as the delay length and as the
 * minimum time since the last keystroke, so both checks must keep using the same value.
 */
private const val SEARCH_EXERCISE_DELAY_TIME = 500

/**
 * Remembered value states are shared by reference between this composable, the view-model effects,
 * the detail inputs and the save helpers. A change made in one place is seen by every other
 * reader. The caller owns openBottomSheet, and every close path here sets it to false.
 */
@OptIn(ExperimentalAnimationApi::class, ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun ChooseExerciseScreen(
    navHostController: NavHostController,
    sheetState: SheetState,
    viewModel: CreateNewWorkoutViewModel = hiltViewModel(),
    openBottomSheet: MutableState<Boolean>,
    editExercises: Exercises? = null,
    onSaveExercise: (Exercises) -> Unit,
) {

    // Runs on every recomposition, so viewModel.editExercise always mirrors the editExercises
    // argument; a null argument switches the sheet to add mode, which picks the plus icon and the
    // add label.
    viewModel.editExercise.value = editExercises
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // One MutableInteractionSource instance is passed to the search field, to every detail input
    // and to the save button, so the interactions they emit all go into this one shared source.
    val interactionSource = remember { MutableInteractionSource() }
    // The entered values and their error texts use plain remember, not rememberSaveable. They do
    // not survive a configuration change, unlike the filter and search keys below.
    val set = remember { mutableStateOf("") }
    val rep = remember { mutableStateOf("") }
    var duration = remember { mutableStateOf("") }
    var restTime = remember {
        mutableStateOf("")
    }
    var distance = remember {
        mutableStateOf("")
    }
    var setErrorText = remember {
        mutableStateOf("")
    }
    var repErrorText = remember {
        mutableStateOf("")
    }
    var durationErrorText = remember {
        mutableStateOf("")
    }
    var distanceErrorText = remember {
        mutableStateOf("")
    }
    // Read from SharedPreference on each recomposition and uppercased. Only the exact value "KM"
    // selects kilometres in the pre-fill and save code; any other value takes the miles branch.
    val unitOption = SharedPreference.getDistanceUnit(context).uppercase()
    val isShowFilterScreen = remember {
        mutableStateOf(false)
    }
    // Starts on the first exercise already in the view model's list, or null when that list is
    // empty. The list-change effect below replaces it once a load finishes.
    val selectedExercise = remember { mutableStateOf(viewModel.listExercise.value.firstOrNull()) }

    val scrollState = rememberLazyListState()
    // derivedStateOf turns the scroll position into a boolean. Readers, including the next-page
    // effect keyed on it, only react when the boolean flips, not on every scroll offset change.
    val endOfListReached by remember {
        derivedStateOf {
            scrollState.isScrolledToEnd()
        }
    }
    // These three are rememberSaveable, so the chosen workout types, the filter string sent to the
    // view model and the current search text survive recreation and stay in step with one another.
    val workoutTypeFilter = rememberSaveable { mutableStateOf<List<WorkoutType>>(emptyList()) }
    val filterKey = rememberSaveable { mutableStateOf("") }
    val searchKey = rememberSaveable { mutableStateOf("") }

    LaunchedEffect(viewModel.editExercise) {
        val item = viewModel.editExercise
        when (item.value?.exerciseType) {
            1 -> {
                /* normal with set and rep */
                set.value = item.value?.set?.toString() ?: ""
                rep.value = item.value?.repeat?.toString() ?: ""
                duration.value = item.value?.timeInterval?.toString() ?: ""
                restTime.value = item.value?.restTime?.toString() ?: ""
            }

            // Type 2 copies no repeat, matching saveExercise, which also leaves repeat unchanged
            // for this type.
            2 -> {
                /* duration with set and duration*/
                set.value = item.value?.set?.toString() ?: ""
                duration.value = item.value?.timeInterval?.toString() ?: ""
                restTime.value = item.value?.restTime?.toString() ?: ""
            }

            3 -> {
                /* activity with distance and duration */
                val distanceShowValue = if (unitOption == "KM") {
                    AppUtil.metersToKilometers(viewModel.editExercise.value?.distance)
                } else {
                    AppUtil.metersToMiles(viewModel.editExercise.value?.distance)
                }
                distance.value = addDistance(distanceShowValue)
                // Type 3 reads the duration field, while types 1 and 2 read timeInterval into the
                // same duration input. saveExercise writes each back to the same field it came
                // from.
                duration.value = item.value?.duration?.toString() ?: ""
            }
        }
    }

    // Runs once on entry and again whenever the search text changes. The current filterKey is sent
    // as well, so a new search keeps the active filter. A change to filterKey alone does not rerun
    // this effect.
    LaunchedEffect(searchKey.value) {
        viewModel.getExercise(filter = filterKey.value, searchKey = searchKey.value)
    }


    // A new list that still holds the selected exercise keeps it and the entered values. Otherwise
    // the selection resets to its first item. Entered values are cleared unless
    // that item has the same id as the exercise being edited, so pre-filled edit values survive
    // the first load. An empty list, or a first item with a null id, clears nothing.
    LaunchedEffect(viewModel.listExercise.value) {
        val current = selectedExercise.value
        if (current != null && viewModel.listExercise.value.any { it.id == current.id }) {
            return@LaunchedEffect
        }
        selectedExercise.value = viewModel.listExercise.value.firstOrNull()
        if (selectedExercise.value?.id != null) {
            if (editExercises?.id != selectedExercise.value?.id) {
                resetValue(set, rep, duration, distance, restTime)
            }
        }
    }

    // A LaunchedEffect reruns whenever its key changes. The next-page request is made only when
    // endOfListReached turns true.
    LaunchedEffect(endOfListReached) {
        if (endOfListReached) {
            // Arguments go in search-then-filter order, which is the reverse of the
            // getFilterExercise helper's named call. Keep the order if the view model signature
            // changes.
            viewModel.getNextPageExercise(searchKey.value, filterKey.value)
        }
    }


    // When the view model raises isNavigateNoLogin, the app goes to the login route and popUpTo(0)
    // with inclusive clears the whole back stack. The stored token is then cleared and the flag
    // reset, so the effect's rerun on the false value does nothing.
    LaunchedEffect(viewModel.isNavigateNoLogin.value) {
        if (viewModel.isNavigateNoLogin.value) {
            navHostController.navigate(Screen.LoginScreen.route) {
                popUpTo(0) {
                    inclusive = true
                }
            }
            SharedPreference.clearToken(context)
            viewModel.isNavigateNoLogin.value = false
        }
    }

    // Only status 401 shows the app-wide toast; every other code just lowers the flag. Lowering
    // shouldShowToast in both branches lets the next true value rerun this effect.
    LaunchedEffect(viewModel.shouldShowToast.value) {
        if (viewModel.shouldShowToast.value) {
            when (viewModel._statusCode.value) {
                401 -> {
                    // The global flag is set false and then true after 50 ms, so observers see a
                    // real change even when it was already true. Assigning true over true would
                    // not notify state readers.
                    appShouldShowToast.value = false
                    delay(50L)
                    appShouldShowToast.value = true
                    appIsError = true
                    appMessage = viewModel.toastMessage.value ?: ""
                    viewModel.shouldShowToast.value = false
                }

                else -> {
                    viewModel.shouldShowToast.value = false
                }
            }
        }
    }

    // The sheet is composed only while openBottomSheet is true. Setting it false removes the sheet
    // and all its remembered inner state, such as the SearchInput text.
    AnimatedVisibility(
        visible = openBottomSheet.value,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically()
    ) {

        // A swipe or an outside tap clears the open flag at once and then hides and reloads. The
        // close buttons wait for the hide job to finish before clearing the flag. The reload is
        // called with no filter or search arguments, while the local searchKey and filterKey
        // states keep their values.
        ModalBottomSheet(
            onDismissRequest = {
                openBottomSheet.value = false
                scope.launch {
                    sheetState.hide()
                    viewModel.getExercise()
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.97f),
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, 0.dp, 0.dp),
            containerColor = colorResource(R.color.white),
            dragHandle = {
                Image(
                    modifier = Modifier.padding(vertical = 8.dp),
                    painter = painterResource(R.drawable.ic_bottom_sheet_drag_handle_24dp),
                    contentDescription = "drag handle",
                    contentScale = ContentScale.Fit,
                    alignment = Alignment.Center
                )
            },
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .navigationBarsPadding()
                    .padding(horizontal = 24.dp)
            ) {
                // The filter screen takes the place of the whole sheet body while it is open.
                if (isShowFilterScreen.value) {
                    // The filter screen gets the current type list, and both callbacks are built
                    // from the same saveable states. Whatever they change is what the header chips
                    // and later searches read.
                    FilterExerciseScreen(
                        onBack = ChooseExerciseHideFilterAction(isShowFilterScreen),
                        onApply = ChooseExerciseFilterApply(workoutTypeFilter, filterKey, isShowFilterScreen, viewModel, searchKey),
                        filterItem = workoutTypeFilter.value
                    )
                    // Returning from the Column lambda skips composing the header, the search bar
                    // and the list while the filter screen is open.
                    return@Column
                }
                /* Header */
                Row(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Hides the sheet, then reloads the list. invokeOnCompletion runs when the
                    // launched job ends, whether normally or by cancellation, so the open flag is
                    // cleared in both cases.
                    IconButton(onClick = {
                        scope.launch {
                            sheetState.hide()
                            viewModel.getExercise()
                        }.invokeOnCompletion {
                            openBottomSheet.value = false
                        }
                    }) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_close_24dp),
                            tint = colorResource(R.color.black),
                            contentDescription = "close",
                            modifier = Modifier.size(24.dp)
                        )
                    }

                    Text(
                        text = stringResource(R.string.workout_screen_choose_exercise_sheet_title),
                        style = TextStyle(
                            fontSize = (18 / fontScale).sp,
                            lineHeight = (28 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.black),
                            letterSpacing = (0.5 / fontScale).sp,
                        )
                    )

                    // This header button skips validateExercise and isIncompleteExercise. Any non-null
                    // result is passed to onSaveExercise, and the sheet closes even when
                    // saveExercise returns null.
                    IconButton(onClick = {
                        val item = saveExercise(
                            selectedExercise,
                            set,
                            rep,
                            duration,
                            restTime,
                            unitOption,
                            distance,
                            context
                        )
                        if (item != null) {
                            onSaveExercise(item)
                        }
                        scope.launch {
                            sheetState.hide()
                            viewModel.getExercise()
                        }.invokeOnCompletion {
                            openBottomSheet.value = false
                        }

                    }) {
                        // The plus icon means add mode (no exercise being edited) and the check
                        // icon means edit mode; the content description stays the same for both.
                        Icon(
                            painter = painterResource(id = if (viewModel.editExercise.value == null) R.drawable.ic_plus_sign_24dp else R.drawable.ic_correct_24dp),
                            contentDescription = "plus sign",
                            modifier = Modifier.size(24.dp),
                        )
                    }

                }
                // scrollState is the same state endOfListReached derives from, so scrolling this
                // column is what triggers next-page loads. The bottom padding adds the navigation
                // bar inset on top of 16 dp.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentPadding = PaddingValues(bottom = 16.dp + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()),
                    state = scrollState
                ) {
                    // The sticky header keeps the search bar pinned while the column scrolls. Its
                    // onSearch only writes searchKey, and the keyed effect above does the loading.
                    stickyHeader {
                        /* Search bar */
                        SearchInput(
                            interactionSource = interactionSource,
                            placeHolder = stringResource(R.string.search_exercises_hint),
                            onSearch = {
                                searchKey.value = it
                            },
                        )
                    }

                    if (isShowFilterScreen.value) return@LazyColumn

                    // A single lazy item holds the filter row, the exercise row, the detail inputs
                    // and the save button, so they scroll as one block under the pinned search
                    // bar.
                    item {
                        /* Filter bar */
                        Spacer(modifier = Modifier.height(4.dp))
                        FilterButtonRow(isShowFilterScreen) {
                            Icon(painter = painterResource(id = R.drawable.icon_filter), contentDescription = null)
                        }
                        // FilterHeaderItem is called with the shared filter states and its result
                        // is invoked at once. It is composed only while at least one workout type
                        // is chosen.
                        if (workoutTypeFilter.value.isNotEmpty()) FilterHeaderItem(workoutTypeFilter, filterKey, viewModel, searchKey)()

                        Spacer(modifier = Modifier.height(4.dp))
                        // Compared with == true, so a null loading value counts as not loading.
                        // While it is true, the spinner replaces the whole exercise row.
                        if (viewModel.isLoading.value == true) {
                            Box(
                                modifier = Modifier.fillMaxWidth(),
                                contentAlignment = Alignment.Center
                            ) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(32.dp)
                                )
                            }
                        } else {
                            // The empty message appears above the exercise row, which is still
                            // composed but has no items.
                            if (viewModel.listExercise.value.isEmpty()) {
                                Row(
                                    modifier = Modifier
                                        .padding(horizontal = 16.dp)
                                        .fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Center,
                                ) {
                                    Text(
                                        text = stringResource(R.string.no_matching_exercise_found),
                                        style = TextStyle(
                                            fontSize = (16 / fontScale).sp,
                                            lineHeight = (24 / fontScale).sp,
                                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                                            fontWeight = FontWeight(400),
                                            color = colorResource(R.color.grey_text_button_color),
                                            letterSpacing = (0.5 / fontScale).sp,
                                        )
                                    )
                                }
                            }
                            Row(
                                modifier = Modifier
                                    .padding(horizontal = 16.dp)
                                    .fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                // ExerciseListBuilder receives the selection together with every
                                // value and error state, so tapping an item can change the
                                // selection and the entered data in one place.
                                LazyRow(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                                    content = ExerciseListBuilder(viewModel, selectedExercise, setErrorText, repErrorText, durationErrorText, distanceErrorText, set, rep, duration, distance, restTime)
                                )

                            }
                            if (viewModel.isLoading.value == true) {
                                Box(
                                    modifier = Modifier.fillMaxWidth(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    CircularProgressIndicator(
                                        modifier = Modifier.size(32.dp)
                                    )
                                }
                            }
                        }
                        Spacer(modifier = Modifier.height(24.dp))

                        // With no selection, such as after an empty result, the detail inputs and
                        // the save button are not composed at all.
                        if (selectedExercise.value == null) return@item

                        // A selection with a null exerciseType is shown with the type 1 inputs.
                        // Each change callback clears only its own field's error text, and rest
                        // time has no error text to clear.
                        DetailExerciseSetting(
                            interactionSource = interactionSource,
                            exerciseType = selectedExercise.value?.exerciseType ?: 1,
                            rep = rep.value,
                            set = set.value,
                            restTime = restTime.value,
                            duration = duration.value,
                            distance = distance.value,
                            repErrorText = repErrorText.value,
                            setErrorText = setErrorText.value,
                            durationErrorText = durationErrorText.value,
                            distanceErrorText = distanceErrorText.value,
                            unitOption = unitOption,
                            onDistanceChange = {
                                distance.value = it
                                distanceErrorText.value = ""
                            },
                            onRepChange = {
                                rep.value = it
                                repErrorText.value = ""
                            },
                            onSetChange = {
                                set.value = it
                                setErrorText.value = ""
                            },
                            onDurationChange = {
                                duration.value = it
                                durationErrorText.value = ""
                            },
                            onRestTimeChange = { restTime.value = it },
                        )

                        Spacer(modifier = Modifier.height(24.dp))

                        // On click, validateExercise first writes any error messages so they show
                        // even when the save is refused. saveExercise then returns null only for a
                        // missing selection or an unknown type, which ends the click. For example,
                        // type 2 with set "3" and duration "" shows the duration error, and
                        // isIncompleteExercise returns true, so nothing is saved and the sheet
                        // stays open.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 16.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(color = colorResource(R.color.app_main_color))
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = ripple(
                                        bounded = true,
                                        color = colorResource(R.color.app_orange_color)
                                    ),
                                    onClick = {
                                        validateExercise(
                                            selectedExercise,
                                            setErrorText,
                                            repErrorText,
                                            set,
                                            context,
                                            rep,
                                            durationErrorText,
                                            duration,
                                            distanceErrorText,
                                            distance
                                        )

                                        val item = saveExercise(
                                            selectedExercise,
                                            set,
                                            rep,
                                            duration,
                                            restTime,
                                            unitOption,
                                            distance,
                                            context
                                        )
                                        if (item == null) return@clickable
                                        val isValid = !isIncompleteExercise(
                                            selectedExercise,
                                            set,
                                            rep,
                                            duration,
                                            distance
                                        )
                                        /* ### Save exercise to list and close Bottom Sheet ### */
                                        if (isValid && viewModel.isLoading.value != true) {
                                            // Reached only when the negated isIncompleteExercise check
                                            // passed and no load is running. The open flag is
                                            // cleared only after the hide animation's job
                                            // completes.
                                            onSaveExercise(item)
                                            // Unlike the header buttons, this path hides the sheet
                                            // without calling viewModel.getExercise.
                                            scope.launch {
                                                sheetState.hide()
                                            }.invokeOnCompletion {
                                                openBottomSheet.value = false
                                            }
                                        }
                                    }),
                            contentAlignment = Alignment.Center
                        ) {
                            // Chooses the add or edit label from whether an exercise is being
                            // edited, the same test the header icon uses.
                            Text(
                                text = when (viewModel.editExercise.value == null) {
                                    true -> stringResource(R.string.workout_screen_choose_exercise_sheet_add_title)
                                    else -> stringResource(R.string.workout_screen_choose_exercise_sheet_edit_title)
                                },
                                style = TextStyle(
                                    fontSize = (14 / fontScale).sp,
                                    lineHeight = (20 / fontScale).sp,
                                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                                    fontWeight = FontWeight(400),
                                    color = colorResource(R.color.black_main_color),
                                    letterSpacing = (0.5 / fontScale).sp,
                                ),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 12.dp),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }

        }
    }


}

/**
 * Writes error messages only for the fields the current type needs, and clears just those fields'
 * errors first; errors on other fields keep their text. Only emptiness is checked, so "abc" raises
 * no error here, even though saveExercise later parses it to null. A null or unknown type changes
 * nothing.
 */
internal fun validateExercise(
    exercise: MutableState<Exercises?>,
    setErrorText: MutableState<String>,
    repErrorText: MutableState<String>,
    set: MutableState<String>,
    context: Context,
    rep: MutableState<String>,
    durationErrorText: MutableState<String>,
    duration: MutableState<String>,
    distanceErrorText: MutableState<String>,
    distance: MutableState<String>
) {
    when (exercise.value?.exerciseType) {
        1 -> {
            setErrorText.value = ""
            repErrorText.value = ""
            if (set.value.isEmpty()) {
                setErrorText.value = context.getString(R.string.set_error_text)
            }
            if (rep.value.isEmpty()) {
                repErrorText.value = context.getString(R.string.rep_error_text)
            }
        }

        2 -> {
            setErrorText.value = ""
            durationErrorText.value = ""
            if (set.value.isEmpty()) {
                setErrorText.value = context.getString(R.string.set_error_text)
            }
            if (duration.value.isEmpty()) {
                durationErrorText.value = context.getString(R.string.duration_error_text)
            }
        }

        3 -> {
            distanceErrorText.value = ""
            durationErrorText.value = ""
            // Type 3 needs at least one of the two fields. Both errors show the same message, and
            // only when both fields are empty.
            if (distance.value.isEmpty() && duration.value.isEmpty()) {
                distanceErrorText.value = context.getString(R.string.activity_exercise_error_text)
                durationErrorText.value = context.getString(R.string.activity_exercise_error_text)
            }
        }
    }
}


/**
 * Returns false when type 1 has both set and rep filled, type 2 has both set and duration filled,
 * or type 3 has duration or distance filled. It returns true otherwise, including for a null or
 * unknown type. The caller negates the result, so for type 1 set "3" with rep "" blocks the save.
 */
internal fun isIncompleteExercise(
    exercise: MutableState<Exercises?>,
    set: MutableState<String>,
    rep: MutableState<String>,
    duration: MutableState<String>,
    distance: MutableState<String>,
): Boolean {
    // Each branch tests emptiness only, so a field holding just spaces counts as filled even
    // though its trimmed parse gives null later.
    when (exercise.value?.exerciseType) {
        1 -> {
            if (set.value.isNotEmpty() && rep.value.isNotEmpty()) {
                return false
            }
        }

        2 -> {
            if (set.value.isNotEmpty() && duration.value.isNotEmpty()) {
                return false
            }
        }

        3 -> {
            // Type 3 is complete with either field, so distance "5" with an empty duration passes.
            if (duration.value.isNotEmpty() || distance.value.isNotEmpty()) {
                return false
            }
        }
    }

    return true
}

/**
 * Builds the display subtitle from the raw field strings. Each value is trimmed and parsed, and
 * anything unparsable becomes 0. Distance is rounded to two decimals with Math.round(x * 100) /
 * 100.0, so "2.456" becomes 245.6, then 246, then 2.46. The result is printed without ".0" when it
 * is whole: "3.004" gives 300.4, then 300, then 3.0, and prints "3".
 */
private fun createSubTitle(
    set: MutableState<String>,
    rep: MutableState<String>,
    duration: MutableState<String>,
    distance: MutableState<String>,
    unitOption: String,
    context: Context,
    exercise: Exercises?
): String {
    val numberOfSet = set.value.trim().toIntOrNull() ?: 0
    val numberOfRep = rep.value.trim().toIntOrNull() ?: 0
    // Duration uses toIntOrNull, so a decimal such as "30.5" counts as 0 here and in saveExercise.
    val numberOfDuration = duration.value.trim().toIntOrNull() ?: 0
    val numberOfDistance = distance.value.trim().toDoubleOrNull() ?: 0.0
    val roundedDistance = Math.round(numberOfDistance * 100) / 100.0
    val distanceText = if (roundedDistance == roundedDistance.roundToInt().toDouble()) {
        roundedDistance.roundToInt().toString()
    } else {
        roundedDistance.toString()
    }
    // Types 1 and 2 fill their format strings with two numbers each. For type 3, a duration of 0
    // gives the distance alone, for example "5 KM". A distance of "0" gives the minutes alone.
    // Otherwise both are joined with " • ". With both fields empty, the result is "0 KM" plus the
    // unit.
    return when (exercise?.exerciseType) {
        1 -> {
            String.format(
                context.getString(R.string.normal_exercise_subtitle),
                numberOfSet,
                numberOfRep
            )
        }

        2 -> {
            String.format(
                context.getString(R.string.duration_exercise_subtitle),
                numberOfSet,
                numberOfDuration
            )
        }

        3 -> {
            when {
                numberOfDuration == 0 -> {
                    "$distanceText $unitOption"
                }

                distanceText == "0" -> {
                    String.format(
                        context.getString(R.string.min_subtitle),
                        numberOfDuration
                    )
                }

                else -> {
                    String.format(
                        context.getString(R.string.min_subtitle),
                        numberOfDuration
                    ) + " • $distanceText $unitOption"
                }
            }
        }

        else -> ""
    }
}

/**
 * Formats a converted distance for the input field. Whole values drop the ".0", so 5.0 gives "5",
 * and 2.5 gives "2.5" because its rounded value 3.0 differs. A null input makes both sides of the
 * comparison null, so it prints "". A NaN makes roundToInt throw.
 */
private fun addDistance(d: Double?): String {
    return if (d?.roundToInt()?.toDouble() == d) {
        "${d?.roundToInt() ?: ""}"
    } else "${d ?: ""}"
}

/**
 * Clears all four error texts at once, whatever the current exercise type is.
 */
internal fun resetErrorText(
    setErrorText: MutableState<String>,
    repErrorText: MutableState<String>,
    durationErrorText: MutableState<String>,
    distanceErrorText: MutableState<String>
) {
    // reset error
    setErrorText.value = ""
    repErrorText.value = ""
    durationErrorText.value = ""
    distanceErrorText.value = ""
}

/**
 * Clears all five entered values. The list-change effect calls it when the selection falls back to
 * a new first item that is not the exercise being edited.
 */
internal fun resetValue(
    set: MutableState<String>,
    rep: MutableState<String>,
    duration: MutableState<String>,
    distance: MutableState<String>,
    restTime: MutableState<String>
) {
    // reset data
    set.value = ""
    rep.value = ""
    duration.value = ""
    distance.value = ""
    restTime.value = ""
}

/**
 * Reloads with the current values of both keys, the same request the search effect makes.
 */
internal fun getFilterExercise(
    model: CreateNewWorkoutViewModel, searchKey: MutableState<String>,
    filterKey: MutableState<String>
) {
    model.getExercise(
        filter = filterKey.value,
        searchKey = searchKey.value
    )
}

/**
 * Returns a copy of the selected exercise with the fields of its type parsed from the trimmed
 * strings, or null for a missing selection or an unknown type. Unparsable text is written as null,
 * so set " 4 " becomes 4 and "4a" becomes null. Fields outside the type's branch keep their
 * original values: type 2 keeps repeat, and type 3 keeps set, timeInterval and restTime.
 */
internal fun saveExercise(
    exercise: MutableState<Exercises?>,
    set: MutableState<String>,
    rep: MutableState<String>,
    duration: MutableState<String>,
    restTime: MutableState<String>,
    unitOption: String,
    distance: MutableState<String>,
    context: Context
): Exercises? {

    when (exercise.value?.exerciseType) {
        1 -> {
            /* normal with set and rep */
            return exercise.value?.copy(
                set = set.value.trim().toIntOrNull(),
                repeat = rep.value.trim().toIntOrNull(),

                timeInterval = duration.value.trim().toIntOrNull(),
                restTime = restTime.value.trim().toIntOrNull(),
                subTitle = createSubTitle(set, rep, duration, distance, unitOption, context, exercise.value)
            )
        }

        2 -> {
            /* duration with set and duration*/
            return exercise.value?.copy(
                set = set.value.trim().toIntOrNull(),
                timeInterval = duration.value.trim().toIntOrNull(),
                restTime = restTime.value.trim().toIntOrNull(),
                subTitle = createSubTitle(set, rep, duration, distance, unitOption, context, exercise.value)
            )
        }

        3 -> {
            /* activity with distance and duration */
            val distanceItem = if (unitOption == "KM") {
                AppUtil.kilometersToMeters(distance.value.trim().toDoubleOrNull())
            } else {
                AppUtil.milesToMeters(distance.value.trim().toDoubleOrNull())
            }

            return exercise.value?.copy(
                distance = distanceItem,
                duration = duration.value.trim().toIntOrNull(),
                subTitle = createSubTitle(set, rep, duration, distance, unitOption, context, exercise.value)
            )
        }

        else -> return null
    }
}

/**
 * Keeps its own text state and reports only through onSearch, after a pause in typing, on the
 * keyboard search action, or when the clear icon is tapped. Each keystroke stores the current time
 * in inputSearchTime, which restarts the keyed effect and cancels the previous wait.
 */
@Composable
fun SearchInput(
    placeHolder: String,
    interactionSource: MutableInteractionSource,
    onSearch: (String) -> Unit,
) {
    var searchText by remember { mutableStateOf("") }
    // Starting at Long.MAX_VALUE makes the elapsed time negative on the first run, so no search is
    // sent before the user types.
    var inputSearchTime by remember { mutableLongStateOf(Long.MAX_VALUE) }
    val localSoftKeyboardController = LocalSoftwareKeyboardController.current
    val localFocusManager = LocalFocusManager.current

    // debounce: search only when no new input arrived during the delay
    LaunchedEffect(inputSearchTime) {
        delay(SEARCH_EXERCISE_DELAY_TIME.toLong())

        // A run that survives its delay still checks the elapsed time. For example, keystrokes at
        // 1000 and 1300 ms cancel the first wait, and the second run sends the text at about 1800
        // ms.
        if (System.currentTimeMillis() - inputSearchTime >= SEARCH_EXERCISE_DELAY_TIME) {
            onSearch(searchText)
        }
    }

    // The keyboard search action sends the text at once, and a debounce run may then send the same
    // text again. Because searchKey then holds an equal value, the keyed load effect does not run
    // twice.
    BasicTextField(
        value = searchText,
        onValueChange = {
            searchText = it
            inputSearchTime = System.currentTimeMillis()
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .border(
                shape = RoundedCornerShape(16.dp),
                color = colorResource(id = R.color.app_main_color),
                width = 1.dp
            ),
        textStyle = TextStyle(
            fontSize = (14 / fontScale).sp,
            lineHeight = (20 / fontScale).sp,
            fontFamily = FontFamily(Font(R.font.inter_medium)),
            fontWeight = FontWeight(400),
            letterSpacing = (0.5 / fontScale).sp,
        ),
        singleLine = true,
        keyboardOptions = KeyboardOptions.Default.copy(
            imeAction = ImeAction.Search,
            keyboardType = KeyboardType.Text,
        ),
        keyboardActions = KeyboardActions(onSearch = {
            onSearch(searchText)
            localSoftKeyboardController?.hide()
            localFocusManager.clearFocus()
        }),
        decorationBox = { innerTextField ->
            OutlinedTextFieldDefaults.DecorationBox(
                value = searchText,
                innerTextField = innerTextField,
                enabled = true,
                singleLine = true,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                isError = false,
                placeholder = {
                    Text(
                        text = placeHolder,
                        style = TextStyle(
                            fontSize = (14 / fontScale).sp,
                            lineHeight = (20 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            fontWeight = FontWeight(400),
                            letterSpacing = (0.5 / fontScale).sp,
                            color = colorResource(R.color.grey_text_button_color),
                        ),
                    )
                },
                leadingIcon = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_magnifying_glass_24dp),
                        contentDescription = "magnifying glass",
                        tint = colorResource(id = R.color.app_main_color),
                    )
                },
                trailingIcon = {
                    if (searchText.isNotEmpty()) {
                        // Shown only while there is text. The icon has its own interaction source,
                        // separate from the shared one. Tapping it empties the field, hides the
                        // keyboard, drops focus and sends an empty search immediately.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_close_24dp),
                            contentDescription = "unchecked",
                            tint = colorResource(R.color.app_main_color),
                            modifier = Modifier.clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(
                                    bounded = false,
                                    color = colorResource(R.color.app_orange_color)
                                ),
                                onClick = {
                                    searchText = ""
                                    localSoftKeyboardController?.hide()
                                    localFocusManager.clearFocus()
                                    onSearch("")
                                },
                            )
                        )
                    }
                },
                contentPadding = TextFieldDefaults.contentPaddingWithoutLabel(
                    top = 0.dp,
                    bottom = 0.dp
                ),
                container = {
                    OutlinedTextFieldDefaults.ContainerBox(
                        enabled = true,
                        isError = false,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedContainerColor = colorResource(id = R.color.transparent_bg),
                            unfocusedContainerColor = colorResource(id = R.color.transparent_bg),
                            focusedBorderColor = Color.Transparent,
                            unfocusedBorderColor = Color.Transparent,
                            errorContainerColor = colorResource(id = R.color.transparent_bg),
                            errorBorderColor = Color.Transparent,
                        ),
                        interactionSource = interactionSource,
                    )
                }
            )
        },
    )
}

/**
 * Loads the thumbnail asynchronously with Coil and falls back to the bundled exercise image when
 * Coil reports an error for the request. FillBounds stretches the image to the size given by the
 * caller's modifier.
 */
@Composable
fun ImageExercise(url: String?, modifier: Modifier) {

    val painter = rememberAsyncImagePainter(
        model = url,
        error = painterResource(R.drawable.img_advanced_exercises)
    )

    Image(
        painter = painter,
        contentDescription = "workout type",
        contentScale = ContentScale.FillBounds,
        modifier = modifier
    )
}

/**
 * A fixed 160 by 168 dp card for the exercise row. Selection is decided by comparing ids only, so
 * when nothing is selected, an item with a null id also compares equal and draws as selected.
 */
@Composable
fun ChooseExerciseItem(
    selectedValue: Exercises?,
    item: Exercises,
    onClick: () -> Unit
) {

    val modifier = Modifier
        .width(160.dp)
        .height(168.dp)
        .clip(RoundedCornerShape(8.dp))

    val interactionSource = remember { MutableInteractionSource() }
    val indication = ripple(
        bounded = true,
        color = Color.Unspecified
    )

    // single select
    Column(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                onClick = onClick
            ),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The selected card wraps its image in a box with a 4 dp orange border of the same 120 dp
        // height, so the text below stays in the same place whether or not the card is selected.
        if (selectedValue?.id == item.id) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp)
                    .clip(shape = RoundedCornerShape(size = 8.dp))
                    .border(
                        width = 4.dp,
                        color = colorResource(R.color.app_orange_color),
                        shape = RoundedCornerShape(8.dp)
                    )
            ) {
                ImageExercise(
                    url = item.thumbnailImg, modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .fillMaxSize()
                )
            }

        } else {
            ImageExercise(
                url = item.thumbnailImg, modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .fillMaxWidth()
                    .height(120.dp)
            )
        }
        // A null name shows as empty text, and long names are cut to two lines with an ellipsis.
        Text(
            text = item.name ?: "",
            style = TextStyle(
                fontWeight = FontWeight.W600,
                fontSize = (14 / fontScale).sp,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                letterSpacing = (0.5 / fontScale).sp,
                color = colorResource(R.color.black_text_400),
            ),
            overflow = TextOverflow.Ellipsis,
            softWrap = true,
            maxLines = 2
        )

    }
}

/**
 * Stateless: every value and error comes from the caller and every edit goes back through a
 * callback. Type 3 shows distance with its unit and a duration in minutes. Any other type shows
 * sets, a duration in seconds and rest time, and type 1 also shows reps. An unknown type such as 4
 * gets the type 2 layout.
 */
@Composable
fun DetailExerciseSetting(
    interactionSource: MutableInteractionSource,
    exerciseType: Int,
    rep: String,
    set: String,
    restTime: String,
    duration: String,
    distance: String,
    repErrorText: String,
    setErrorText: String,
    durationErrorText: String,
    distanceErrorText: String,
    unitOption: String,
    onRepChange: (String) -> Unit,
    onSetChange: (String) -> Unit,
    onRestTimeChange: (String) -> Unit,
    onDurationChange: (String) -> Unit,
    onDistanceChange: (String) -> Unit,
) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = stringResource(R.string.detailed_settings),
            style = TextStyle(
                fontSize = (18 / fontScale).sp,
                lineHeight = (28 / fontScale).sp,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                fontWeight = FontWeight(500),
                color = colorResource(R.color.black),
                letterSpacing = (0.5 / fontScale).sp,
            )
        )

        if (exerciseType != 3) {
            DetailExerciseSettingItem(
                interactionSource = interactionSource,
                placeHolder = stringResource(R.string.enter_number_here),
                label = stringResource(R.string.number_of_sets),
                value = set,
                errorText = setErrorText,
                onValueChange = { onSetChange.invoke(it) },
            )
        }

        if (exerciseType == 1) {
            DetailExerciseSettingItem(
                interactionSource = interactionSource,
                placeHolder = stringResource(R.string.enter_number_here),
                label = stringResource(R.string.number_of_reps),
                value = rep,
                errorText = repErrorText,
                onValueChange = { onRepChange.invoke(it) },
            )
        }

        // For type 1 the duration field is shown but not checked by validateExercise or
        // isIncompleteExercise. It is still saved into timeInterval.
        if (exerciseType != 3) {
            DetailExerciseSettingItem(
                interactionSource = interactionSource,
                placeHolder = "--",
                label = stringResource(R.string.duration_seconds),
                value = duration,
                errorText = durationErrorText,
                onValueChange = { onDurationChange.invoke(it) },
            )

            // No errorText is passed, so the default empty string keeps the error line hidden for
            // rest time.
            DetailExerciseSettingItem(
                interactionSource = interactionSource,
                placeHolder = "--",
                label = stringResource(R.string.rest_time_seconds),
                value = restTime,
                onValueChange = { onRestTimeChange.invoke(it) },
            )
        }

        if (exerciseType == 3) {
            // isDistanceFiled selects DistanceTextInput, which displays unitOption next to the
            // number.
            DetailExerciseSettingItem(
                interactionSource = interactionSource,
                placeHolder = "--",
                unitOption = unitOption,
                label = stringResource(R.string.distance_exercise),
                value = distance,
                errorText = distanceErrorText,
                onValueChange = { onDistanceChange.invoke(it) },
                isDistanceFiled = true
            )
            DetailExerciseSettingItem(
                interactionSource = interactionSource,
                placeHolder = "--",
                label = stringResource(R.string.duration_minutes),
                value = duration,
                errorText = durationErrorText,
                onValueChange = { onDurationChange.invoke(it) },
            )
        }

    }
}

/**
 * One labelled row: the label takes weight 0.5 and the input 0.45 of the width. The error line and
 * its 4 dp spacer are composed only when errorText is not empty.
 */
@Composable
fun DetailExerciseSettingItem(
    unitOption: String = "KM",
    interactionSource: MutableInteractionSource,
    placeHolder: String = "",
    label: String = "",
    value: String,
    errorText: String = "",
    onValueChange: (String) -> Unit,
    isDistanceFiled: Boolean = false,
) {

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            Text(
                modifier = Modifier.weight(0.5f),
                text = label,
                style = TextStyle(
                    fontSize = (16 / fontScale).sp,
                    lineHeight = (24 / fontScale).sp,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    fontWeight = FontWeight(400),
                    color = colorResource(R.color.grey_text_button_color),
                    letterSpacing = (0.5 / fontScale).sp,
                )
            )
            // unitOption is passed only to the distance input; the plain input has no unit text.
            if (!isDistanceFiled) {
                ExerciseTextInput(
                    value = value,
                    onValueChange = {
                        onValueChange.invoke(it)
                    },
                    modifier = Modifier.weight(0.45f),
                    placeHolder = placeHolder,
                    interactionSource = interactionSource
                )
            } else {
                DistanceTextInput(
                    value = value,
                    onValueChange = {
                        onValueChange.invoke(it)
                    },
                    modifier = Modifier.weight(0.45f),
                    unitOption = unitOption,
                    placeHolder = placeHolder,
                    interactionSource = interactionSource
                )
            }
        }
        if (errorText.isNotEmpty()) {
            Spacer(Modifier.height(4.dp))

            Text(
                text = errorText,
                color = colorResource(R.color.error_text_color),
                fontSize = (12 / fontScale).sp,
                style = TextStyle(
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Center,
                    letterSpacing = (0.5 / fontScale).sp,
                    lineHeight = (18 / fontScale).sp,
                )
            )
        }
    }

}

/**
 * KeyboardType.Number only asks for a numeric keyboard. onValueChange passes the text through
 * unfiltered, so parsing in saveExercise and createSubTitle must cope with non-numeric input.
 */
@Composable
fun ExerciseTextInput(
    value: String,
    onValueChange: (String) -> Unit,
    placeHolder: String,
    interactionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
) {
    BasicTextField(
        value = value,
        onValueChange = { onValueChange.invoke(it) },
        modifier = modifier
            .height(44.dp)
            .border(
                shape = RoundedCornerShape(40.dp),
                color = colorResource(id = R.color.light_gray_color),
                width = 1.dp
            ),
        textStyle = TextStyle(
            fontSize = (14 / fontScale).sp,
            lineHeight = (20 / fontScale).sp,
            fontFamily = FontFamily(Font(R.font.inter_medium)),
            fontWeight = FontWeight(400),
            letterSpacing = (0.5 / fontScale).sp,
        ),
        singleLine = true,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Number,
        ),
        decorationBox = { innerTextField ->
            OutlinedTextFieldDefaults.DecorationBox(
                value = value,
                innerTextField = innerTextField,
                enabled = true,
                singleLine = true,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                isError = false,
                placeholder = {
                    Text(
                        text = placeHolder,
                        style = TextStyle(
                            fontSize = (14 / fontScale).sp,
                            lineHeight = (20 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            fontWeight = FontWeight(400),
                            letterSpacing = (0.5 / fontScale).sp,
                            color = colorResource(R.color.grey_text_button_color),
                        ),
                    )
                },
                contentPadding = TextFieldDefaults.contentPaddingWithoutLabel(
                    top = 0.dp,
                    bottom = 0.dp
                ),
                container = {
                    OutlinedTextFieldDefaults.ContainerBox(
                        enabled = true,
                        isError = false,
                        colors = TextFieldDefaults.colors(
                            // focused
                            focusedContainerColor = colorResource(id = R.color.transparent_bg),
                            focusedIndicatorColor = Color.Transparent,
                            // unfocused
                            unfocusedContainerColor = colorResource(id = R.color.transparent_bg),
                            unfocusedIndicatorColor = Color.Transparent,
                            // error
                            errorContainerColor = colorResource(id = R.color.transparent_bg),
                            errorIndicatorColor = Color.Transparent,
                        ),
                        interactionSource = interactionSource,
                    )
                }
            )
        }
    )


}

@Composable
fun DistanceTextInput(
    value: String,
    onValueChange: (String) -> Unit,
    unitOption: String,
    placeHolder: String,
    interactionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
) {
    BasicTextField(
        value = value,
        onValueChange = { onValueChange.invoke(it) },
        modifier = modifier
            .height(44.dp)
            .border(
                shape = RoundedCornerShape(40.dp),
                color = colorResource(id = R.color.light_gray_color),
                width = 1.dp
            ),
        textStyle = TextStyle(
            fontSize = (14 / fontScale).sp,
            lineHeight = (20 / fontScale).sp,
            fontFamily = FontFamily(Font(R.font.inter_medium)),
            fontWeight = FontWeight(400),
            letterSpacing = (0.5 / fontScale).sp,
        ),
        singleLine = true,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Number,
        ),
        decorationBox = { innerTextField ->
            OutlinedTextFieldDefaults.DecorationBox(
                value = value,
                innerTextField = innerTextField,
                enabled = true,
                singleLine = true,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                isError = false,
                placeholder = {
                    Text(
                        text = placeHolder,
                        style = TextStyle(
                            fontSize = (14 / fontScale).sp,
                            lineHeight = (20 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            fontWeight = FontWeight(400),
                            letterSpacing = (0.5 / fontScale).sp,
                            color = colorResource(R.color.grey_text_button_color),
                        ),
                    )
                },
                trailingIcon = {
                    Text(
                        text = unitOption,
                        style = TextStyle(
                            fontSize = (16 / fontScale).sp,
                            lineHeight = (24 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            fontWeight = FontWeight(400),
                            letterSpacing = (0.5 / fontScale).sp,
                            color = colorResource(R.color.grey_text_button_color),
                        ),
                    )

                },
                contentPadding = TextFieldDefaults.contentPaddingWithoutLabel(
                    top = 0.dp,
                    bottom = 0.dp
                ),
                container = {
                    OutlinedTextFieldDefaults.ContainerBox(
                        enabled = true,
                        isError = false,
                        colors = TextFieldDefaults.colors(
                            // focused
                            focusedContainerColor = colorResource(id = R.color.transparent_bg),
                            focusedIndicatorColor = Color.Transparent,
                            // unfocused
                            unfocusedContainerColor = colorResource(id = R.color.transparent_bg),
                            unfocusedIndicatorColor = Color.Transparent,
                            // error
                            errorContainerColor = colorResource(id = R.color.transparent_bg),
                            errorIndicatorColor = Color.Transparent,
                        ),
                        interactionSource = interactionSource,
                    )
                }
            )
        }
    )


}
