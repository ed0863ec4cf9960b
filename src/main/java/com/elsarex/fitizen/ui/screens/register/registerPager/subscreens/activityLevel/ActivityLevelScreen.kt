/*
 * Renders the registration step where the user picks an activity level from a list loaded through
 * ActivityLevelsViewModel, then passes the chosen id to onSelectActivityLevel. The selection
 * starts from the state string and is held in rememberSaveable with -1 meaning nothing chosen, so
 * a non-blank state must parse as an Int. A LaunchedEffect fetches the levels when the screen
 * enters composition. A DisposableEffect watches the view model's shouldShowToast, copies its
 * status code and message into the global app toast flags, and then clears the view model's flags.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.activityLevel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer

import com.elsarex.fitizen.R
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.ui.component.AppButton
import com.elsarex.fitizen.ui.component.LoadingScreen
import com.elsarex.fitizen.ui.screens.register.commonScreenComponent.TextAndRadioButtonSelection
import com.elsarex.fitizen.utils.fontScale

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun ActivityLevelScreen(activityLevelViewModels: ActivityLevelsViewModel, state: MutableState<String>, onSelectActivityLevel: (Int) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // A blank state means no activity level has been selected yet
    val selectedItem = rememberSaveable { mutableIntStateOf(if (state.value.isBlank()) "-1".toInt() else state.value.toInt())}

    val coroutineScope = rememberCoroutineScope()
    // Observing here makes each loading change recompose this screen, so the check at the top of
    // the Column picks up the new value.
    val isLoading = activityLevelViewModels.isLoading.observeAsState(initial = false).value

    // Keyed on lifecycleOwner, so the observer is removed on dispose or when the owner changes,
    // and only one is registered per owner.
    DisposableEffect(lifecycleOwner) {
    val toastObserver = Observer<Boolean> { showToast ->
        if (showToast) {
            // The status is read when the callback fires; if it is null no toast is sent, but the
            // flags below are still cleared.
            val status = activityLevelViewModels._statusCode.value
            if (status != null) {
                // The message is taken now, before it is cleared below; the false-then-true toggle
                // and its 50 ms delay run on coroutineScope without blocking this callback.
                val message = activityLevelViewModels.toastMessage.value ?: ""
                coroutineScope.launch {
                    // Reset the global flag first so the toast is shown again
                    appShouldShowToast.value = false
                    delay(50)
                    appShouldShowToast.value = true
                    // Only 200 counts as success; any other code, for example 404, marks the toast
                    // as an error.
                    if (status == 200) appIsError = false else appIsError = true
                    appMessage = message
                }
            }
            // Clearing the flag makes the observer fire again with false, which the check above
            // skips. Because LiveData replays its last value to new observers, a flag left true
            // would show the same toast again after re-observation.
            activityLevelViewModels._shouldShowToast.value = false
            activityLevelViewModels.toastMessage.value = ""
        }
    }
    activityLevelViewModels.shouldShowToast.observe(lifecycleOwner, toastObserver)
    onDispose { activityLevelViewModels.shouldShowToast.removeObservers(lifecycleOwner) }
    }

    // The constant key means this runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(true) {
        activityLevelViewModels.getActivityLevels()
    }

    // Shared by the heading, the first list item and the spacer above the button.
    val topLineSpace = 36.dp
    val bottomLineSpace = 24.dp

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (activityLevelViewModels.isLoading.value == true) LoadingScreen(color = Color.Transparent)
        else {
            Text(
                text = stringResource(id = R.string.what_is_your_activity_level),
                modifier = Modifier.padding(top = topLineSpace),
                color = Color.White,
                style = TextStyle(
                    fontSize = (24 / fontScale).sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                    lineHeight = (32 / fontScale).sp
                )
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // When the list is empty, nothing is drawn inside the scroll area.
                if (activityLevelViewModels.activityLevels.value.isNotEmpty()) {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        activityLevelViewModels.activityLevels.value.forEachIndexed { index, activityLevel ->
                            val title = activityLevel.title ?: ""
                            val subtitle = activityLevel.description ?: ""
                            // The first item is padded by 36 dp, and every later item by 24 dp.
                            val isTitleTop =
                                if (index == 0) topLineSpace else bottomLineSpace
                            // Both values are the level's id, so selection matches by id and not
                            // by list position. For example, an item with id 3 at index 0 is
                            // selected when selectedItem is 3.
                            val itemId = activityLevel.id
                            val itemIndex = activityLevel.id

                            TextAndRadioButtonSelection(titleText = title,
                                contentText = subtitle,
                                modifier = Modifier.padding(top = isTitleTop),
                                onRadioButtonSelected = { selectedItem.intValue = activityLevel.id },
                                itemIndex = itemId,
                                isSelected = selectedItem.intValue == itemIndex)

                        }
                    }
                }
            }
            Spacer(Modifier.height(topLineSpace))
            // The button stays disabled while the selection is -1, and a click passes the current
            // id to the caller.
            AppButton(stringResource(id = R.string.activity_level_button_label), { onSelectActivityLevel(selectedItem.intValue) }, Modifier, enable = selectedItem.intValue != -1)
        }
    }

}
