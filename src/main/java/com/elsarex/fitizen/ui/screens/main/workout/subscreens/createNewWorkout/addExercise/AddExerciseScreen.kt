/*
 * Shows the exercises collected so far for a new workout and lets the user add another or edit
 * one, using a bottom sheet built by ChooseExerciseScreen. Each list row and add control writes to
 * one shared set of state: the sheet-open flag, the update-mode flag, the edit index and the
 * exercise being edited. When the sheet returns a choice, its callback reads that state to decide
 * between model.editExercise and model.saveExercise, then closes the sheet. The screen also
 * watches model flags: it sends the user to login on a session loss, and passes 401 messages to
 * the app-wide toast. The Save button is enabled only while at least one exercise is saved.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.addExercise

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.elsarex.fitizen.R
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.StepButton
import com.elsarex.fitizen.data.model.responseModel.Exercises
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.CreateNewWorkoutViewModel
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise.ChooseExerciseScreen
import com.elsarex.fitizen.utils.fontScale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Wires the model's saved-exercise list to the list rows and the choose-exercise sheet, and
 * forwards Save to the caller through onClick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddExerciseScreen(navController: NavHostController, model:CreateNewWorkoutViewModel = hiltViewModel()
                      , onClick :()->Unit) {

    // skipPartiallyExpanded makes the sheet open straight to full height, and a confirmValueChange
    // that returns true accepts every state change, including a swipe to dismiss.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true, confirmValueChange = { true })
    // Saveable, so an open sheet stays open after the activity is recreated.
    val openBottomSheet = rememberSaveable { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // Not saveable, because the LaunchedEffect on saveExercises recomputes it from the model after
    // recreation.
    val enableButtonState = remember {
        mutableStateOf(false)
    }
    val isUpdateMode = rememberSaveable {
        mutableStateOf(false)
    }
    // Holds the list position that an edit will overwrite; it means something only while
    // isUpdateMode is true.
    val indexEditExercise = rememberSaveable {
        mutableIntStateOf(0)
    }
    // Plain remember, so after recreation this initializer rebuilds the edited exercise from the
    // saved flags. For example, with isUpdateMode true and index 2, it takes the third saved
    // exercise; getOrNull gives null if the list is now shorter.
    val editExercises = remember {
        mutableStateOf<Exercises?>(
            if (isUpdateMode.value) model.saveExercises.value.getOrNull(indexEditExercise.intValue) else null
        )
    }
    val context = LocalContext.current

    // Keyed on the flag, so it runs each time the value changes. Resetting the flag at the end
    // stops the effect from navigating again.
    LaunchedEffect(model.isNavigateNoLogin.value) {
        if(model.isNavigateNoLogin.value){
            // popUpTo(0) with inclusive removes the whole back stack, so Back cannot return to
            // this screen after logging out.
            navController.navigate(Screen.LoginScreen.route) {
                popUpTo(0) { inclusive = true }
            }
            SharedPreference.clearToken(context)
            model.isNavigateNoLogin.value = false
        }
    }

    // Only a 401 status sends its message to the global toast. A null status or any other code
    // just clears the flag, so the next true value triggers this effect again.
    LaunchedEffect(model.shouldShowToast.value) {
        if(model.shouldShowToast.value){
            val statusCode = model._statusCode.value
            if(statusCode != null){
                if(statusCode != 401){
                    model.shouldShowToast.value = false
                }else{
                    // Setting the global flag to false, waiting 50 ms and then setting it to true
                    // makes it change value even when it was already true. Observers keyed on it
                    // therefore show the new message.
                    appShouldShowToast.value = false
                    delay(50)
                    appShouldShowToast.value = true
                    appIsError = true
                    // A null toast message is replaced with an empty string.
                    appMessage = model.toastMessage.value ?: ""
                    model.shouldShowToast.value = false
                }
            }else{
                model.shouldShowToast.value = false
            }
        }
    }

    // Replacing the list re-derives the button state. For example, an empty list disables Save,
    // and one saved exercise enables it.
    LaunchedEffect(model.saveExercises.value){
        enableButtonState.value = model.saveExercises.value.isNotEmpty()
    }


    LazyColumn(modifier = Modifier.fillMaxSize()
        , verticalArrangement = Arrangement.spacedBy(12.dp)) {
        item {
            AddExerciseHeader()
        }
        // Each row's edit callback records that row's exercise and index and turns on update mode
        // before the sheet opens. The sheet then starts with that exercise and its result replaces
        // the same slot.
        items(model.saveExercises.value.size) {
            if (it == model.saveExercises.value.size - 1){
                AddExerciseItem(model.saveExercises.value[it]){
                    isUpdateMode.value = true
                    openBottomSheet.value = true
                    editExercises.value = model.saveExercises.value[it]
                    indexEditExercise.intValue = it
                }
            }else{
                AddExerciseItem(model.saveExercises.value[it]){
                    isUpdateMode.value = true
                    openBottomSheet.value = true
                    editExercises.value = model.saveExercises.value[it]
                    indexEditExercise.intValue = it
                }
            }
        }

        // The size is passed as the label number, so with two saved exercises the placeholder row
        // ends in " 2". Tapping it clears the edit state, so the sheet opens empty and its result
        // is appended.
        item {
            LastAddExerciseItem(model.saveExercises.value.size){
                isUpdateMode.value = false
                editExercises.value = null
                openBottomSheet.value = true
            }
        }

        // Takes the same add path as the placeholder row, so either control appends a new
        // exercise.
        item {
            AddExerciseButton(){
                isUpdateMode.value = false
                editExercises.value = null
                openBottomSheet.value = true
            }
        }
        // Save does not touch the model here; it only calls the caller's onClick, and only while
        // enableButtonState is true.
        item {
            StepButton(stringResource(R.string.save), onClick, Modifier.padding(top = 60.dp, bottom = 32.dp), enableButtonState.value)
        }
    }



    // The sheet is in the composition only while the flag is true. The flag is cleared inside
    // invokeOnCompletion, so the sheet is removed only after the hide animation finishes, not in
    // the middle of it.
    if (openBottomSheet.value) {
        ChooseExerciseScreen(navHostController = navController, sheetState = sheetState
            , openBottomSheet = openBottomSheet,
            editExercises = editExercises.value){ exercises ->
            if (isUpdateMode.value){
                model.editExercise(exercises, indexEditExercise.intValue)
            }else{
                model.saveExercise(exercises)
            }
            scope.launch { sheetState.hide()}.invokeOnCompletion {
                openBottomSheet.value = false
            }
        }
    }

}

/**
 * Draws a placeholder row for the next exercise. Only the orange Add box responds to taps; the
 * white Edit text here has no click handler.
 */
@Composable
fun LastAddExerciseItem(index:Int, onClick:() -> Unit){

    // The column has a fixed height of 100 dp, and the weighted Spacer fills whatever the 85 dp
    // row leaves, so the divider always sits at the bottom.
    Column (modifier = Modifier
        .fillMaxWidth()
        .height(100.dp)) {
        Row(modifier = Modifier
            .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The row weights are 0.4, 0.6 and 0.15, which total 1.15. That gives this box about
            // 35 percent of the row width, the text column about 52 percent, and Edit about 13
            // percent.
            Box (modifier = Modifier
                .height(85.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(colorResource(id = R.color.close_logout_button_color))
                .weight(0.4f)
                .clickable { onClick() }, contentAlignment = Alignment.Center){

                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(painter = painterResource(id = R.drawable.icon_add_no_bound),
                        contentDescription = "", tint = colorResource(id = R.color.app_orange_color))

                    // Every size here is divided by fontScale from utils before it becomes sp. The
                    // same pattern is used for all text in this file.
                    Text(text = stringResource(R.string.add) ,fontSize = (14f / fontScale).sp,
                        style = TextStyle(
                            color = colorResource(id = R.color.app_orange_color),
                            fontWeight = FontWeight.W600,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            lineHeight = (20f / fontScale).sp,
                            letterSpacing = (0.5 / fontScale).sp))
                }
            }
            Column(modifier = Modifier
                .weight(0.6f)
                .padding(horizontal = 16.dp, vertical = 0.dp)
                ,verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The exercise label is followed by a space and the number passed in as index.
                Text(text = stringResource(R.string.exercise) + " $index" ,fontSize = (14f / fontScale).sp,
                    overflow = TextOverflow.Ellipsis,
                    style = TextStyle(
                        color = colorResource(id = R.color.grey_text_button_color),
                        fontWeight = FontWeight.W600,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        lineHeight = (20f / fontScale).sp,
                        letterSpacing = (0.5 / fontScale).sp))

                Text(text = stringResource(R.string.exercise_item_subtitle),
                    modifier = Modifier.padding(end = 6.dp),
                    fontSize = (12f / fontScale).sp,
                    style = TextStyle(
                        color = colorResource(id = R.color.bell_notification_color),
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        lineHeight = (18f / fontScale).sp,
                        letterSpacing = (0.4 / fontScale).sp))
            }
            Text(text = stringResource(R.string.edit),
                modifier = Modifier
                    .weight(0.15f)
                    ,fontSize = (14f / fontScale).sp,
                style = TextStyle(
                    color = colorResource(id = R.color.white),
                    fontWeight = FontWeight.W700,
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                    lineHeight = (20f / fontScale).sp,
                    letterSpacing = (0.5 / fontScale).sp))
        }

        Spacer(modifier = Modifier.weight(1f))

        HorizontalDivider(thickness = 1.dp, color = colorResource(
            id = R.color.border_line_navigation)
        )
    }

}

/**
 * Draws one saved exercise. If exercises is null, the image has no model to load and the name
 * falls back to an empty string.
 */
@Composable
fun AddExerciseItem(exercises: Exercises?,onEdit:() -> Unit){

    Column (modifier = Modifier
        .fillMaxWidth()
        .height(100.dp)) {
        Row(modifier = Modifier
            .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Box (modifier = Modifier
                .height(85.dp)
                .clip(RoundedCornerShape(12.dp))
                .weight(0.4f), contentAlignment = Alignment.TopStart){

                // Coil loads thumbnailImg and shows the bundled drawable if loading fails.
                // FillBounds stretches the image to fill the 85 dp box without keeping its aspect
                // ratio.
                Image(painter = rememberAsyncImagePainter(
                    model = exercises?.thumbnailImg,
                    error = painterResource(id = R.drawable.img_advanced_exercises)
                ),
                    contentDescription = "",
                    Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(12.dp)),
                    contentScale = ContentScale.FillBounds
                )
            }
            Column(modifier = Modifier
                .weight(0.6f)
                .padding(horizontal = 16.dp, vertical = 0.dp)
                ,verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Text(text = exercises?.name?:"" ,fontSize = (14f / fontScale).sp,
                    overflow = TextOverflow.Ellipsis,
                    style = TextStyle(
                        color = colorResource(id = R.color.grey_text_button_color),
                        fontWeight = FontWeight.W600,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        lineHeight = (20f / fontScale).sp,
                        letterSpacing = (0.5 / fontScale).sp))

                Text(text = exercises?.subTitle.toString(),
                    modifier = Modifier.padding(end = 6.dp),
                    fontSize = (12f / fontScale).sp,
                    style = TextStyle(
                        color = colorResource(id = R.color.bell_notification_color),
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        lineHeight = (18f / fontScale).sp,
                        letterSpacing = (0.4 / fontScale).sp))
            }
            // Only this Edit text is clickable, so taps on the image or the title do nothing.
            Text(text = stringResource(R.string.edit),
                modifier = Modifier
                    .weight(0.15f)
                    .clickable { onEdit() }
                ,fontSize = (14f / fontScale).sp,
                style = TextStyle(
                    color = colorResource(id = R.color.app_orange_color),
                    fontWeight = FontWeight.W700,
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                    lineHeight = (20f / fontScale).sp,
                    letterSpacing = (0.5 / fontScale).sp))
        }

        Spacer(modifier = Modifier.weight(1f))

        HorizontalDivider(thickness = 1.dp, color =
        colorResource(id = R.color.border_line_navigation))
    }

}


/**
 * A centered "add more exercises" control. Its row spans 60 percent of the width, and clipping
 * comes before clickable so the touch feedback follows the rounded 8 dp corners.
 */
@Composable
fun AddExerciseButton(onClick :() -> Unit){

    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(0.dp, vertical = 8.dp)
        ,contentAlignment = Alignment.Center){
        // fillMaxWidth(0.6f) and the outer Box's center alignment place the tappable area in the
        // middle, leaving 20 percent of the width unused on each side.
        Row(modifier= Modifier
            .fillMaxWidth(0.6f)
            .clip(RoundedCornerShape(8.dp))
            .clickable { onClick() }
        ,horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically){

            Icon(painter = painterResource(id = R.drawable.ic_add_circle),
                contentDescription = "add", tint = colorResource(id = R.color.app_orange_color))

            Text(text = stringResource(R.string.add_more_exercises)
                ,modifier = Modifier.padding(8.dp,0.dp),
                fontSize = (16f / fontScale).sp,
                style = TextStyle(
                color = colorResource(id = R.color.app_orange_color),
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                lineHeight = (24f / fontScale).sp,
                letterSpacing = (0.5 / fontScale).sp))
        }

    }
}
