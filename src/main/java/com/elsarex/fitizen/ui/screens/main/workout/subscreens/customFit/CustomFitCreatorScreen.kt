/*
 * Shows the user's custom programs and workouts in two tabs and lets them select items and delete
 * them in bulk. CustomFitCreatorScreen owns the screen state and passes it down. The header
 * toggles a shared delete-mode flag, the tab composables fill deleteNumber and the view model's
 * deleteIds, DeleteBottomView sets isDeleteAll and opens the confirmation, and DeleteDialog's
 * confirm runs handlerDelete and then resetDeleteState. The view model supplies the lists plus the
 * toast, status and login-redirect flags that the effects react to. On confirm, order matters: the
 * request is built from deleteIds before the reset clears it.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customFit

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.UpdateRequiredDialog
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.UpgradeSubsDialog
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms.CustomProgramTab
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.customWorkouts.CustomWorkoutsTab
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.data.model.requestModel.DeleteProgramRequest
import com.elsarex.fitizen.data.model.requestModel.DeleteWorkoutRequest
import kotlinx.coroutines.delay

/**
 * Hosts the tabs, delete mode and three dialogs. By default the view model comes from Hilt, and
 * this same object is handed to both tab composables, so their selections and this screen's delete
 * calls go through one instance.
 */
@Composable
fun CustomFitCreatorScreen(
    navHostController: NavHostController,
    model: CustomFitCreatorViewModel = hiltViewModel(),
) {
    // Index order here must match the when branches below, with 0 for programs and 1 for workouts.
    // The TabRow indicator also indexes tabPositions with the selected index, so that index must
    // stay within this list's size.
    val tabItems = listOf(
        stringResource(R.string.programs),
        stringResource(R.string.workouts)
    )


    // rememberSaveable keeps the chosen tab across configuration changes, while the delete-mode
    // states below use plain remember and start again as false or zero.
    val selectedTabIndex = rememberSaveable { mutableIntStateOf(0) }

    // True while the screen is in selection mode. The header then shows Cancel instead of the
    // delete icon, the subtitle and tab row are hidden, and the bottom bar appears.
    val showDeleteState = remember { mutableStateOf(false) }
    // Set by the bottom bar, true for Delete all and false for deleting only the selected items;
    // handlerDelete reads it to decide which ids to send.
    val isDeleteAll = remember { mutableStateOf(false) }
    // Count of selected items, written by the tab composables through this shared state and shown
    // on the bottom bar's second button.
    val deleteNumber = remember { mutableIntStateOf(0) }
    val isShowDeleteDialog = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // A stored subscription counts only when it is non-null and non-empty, so a blank string is
    // treated as no subscription.
    val isHaveSub = !SharedPreference.getUserCurrentSub(context).isNullOrEmpty()
    // Keyed on isHaveSub, so the state is recreated with the new value when the stored
    // subscription changes between recompositions. It is passed to both tabs and to
    // CreateNewWorkoutLambda.
    val isUserSubs = remember(isHaveSub) { mutableStateOf(isHaveSub) }
    // isNeedUpgrade opens UpdateRequiredDialog from the workouts tab's upgrade click, while
    // showUpgradeDialog opens UpgradeSubsDialog and is handed to CreateNewWorkoutLambda.
    val isNeedUpgrade = remember { mutableStateOf(false) }
    val showUpgradeDialog = remember { mutableStateOf(false) }

    // Sends the delete request for the current tab. In delete-all mode the id list is first
    // replaced with every loaded item's id, mapping a null id to 0; otherwise the ids already
    // gathered in deleteIds are sent. For example, programs with ids 4, null and 9 give a request
    // of [4, 0, 9]. An index other than 0 or 1 sends nothing.
    fun handlerDelete() {
        when (selectedTabIndex.intValue) {
            0 -> {
                if (isDeleteAll.value) model.deleteIds.value = model.myPrograms.value.map { it.id?:0 }
                model.deletePrograms(DeleteProgramRequest(model.deleteIds.value))
            }

            1 -> {
                if (isDeleteAll.value) model.deleteIds.value = model.myWorkouts.value.map { it.id?:0 }
                model.deleteWorkouts(DeleteWorkoutRequest(model.deleteIds.value))
            }
        }
    }

    // Leaves selection mode and clears the delete state. deleteIds gets a new empty list rather
    // than changing the old one, so a request already built from the old list keeps its ids.
    fun resetDeleteState() {
        isShowDeleteDialog.value = false
        isDeleteAll.value = false
        showDeleteState.value = false
        model.deleteIds.value = emptyList()
    }

    // Runs on every composition outside delete mode, so the count starts from zero each time
    // selection mode is entered again.
    if (!showDeleteState.value) {
        deleteNumber.intValue = 0
    }

    // Keyed on Unit, so both lists load once when the screen enters composition and not on each
    // recomposition.
    LaunchedEffect(Unit) {
        model.getMyWorkouts()
        model.getMyProgram()
    }

    // Reruns whenever the view model's login-redirect flag changes; only the change to true does
    // anything.
    LaunchedEffect(model.isNavigateNoLogin.value) {
        if (model.isNavigateNoLogin.value) {
            // Together with the popUpTo below, this removes the whole stack through the start
            // destination, so Back cannot return to the screens that were on it.
            navHostController.navigate(Screen.LoginScreen.route) {
                navHostController.graph.startDestinationRoute?.let { screen_route ->
                    popUpTo(screen_route)  {
                        saveState = false
                        inclusive = true // Pop the back stack up to and including the start destination
                    }
                }
                // Avoid multiple copies of this destination in backstack when user navigates.
                launchSingleTop = true
            }

            // The token is cleared and the flag lowered after navigating. Lowering the flag lets a
            // later true value trigger this effect again.
            SharedPreference.clearToken(context)
            model.isNavigateNoLogin.value = false
        }
    }

    // Forwards a view model toast to the app-wide toast state. Nothing is shown when the status
    // code is null or the message is exactly OK. The flag is lowered in every case, so the next
    // request is a fresh key change.
    LaunchedEffect(key1 = model.shouldShowToast.value) {
        if (model.shouldShowToast.value) {
            model._statusCode.value?.let {
                if (model.toastMessage.value != "OK") {
                    appMessage = model.toastMessage.value ?: ""
                    // Any status other than 200 shows as an error, so 404 is an error and 200 is
                    // not.
                    appIsError = it != 200
                    // Lowering the shared flag and raising it again after 50 ms makes it change
                    // even when an earlier toast left it true, so observers keyed on it see a new
                    // show request.
                    appShouldShowToast.value = false
                    delay(50)
                    appShouldShowToast.value = true
                }
            }
            model.shouldShowToast.value = false
        }
    }

    Scaffold(
        containerColor = colorResource(R.color.white),
    ) { _ ->
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The delete icon flips showDeleteState, and Cancel runs the full reset rather than
            // only leaving delete mode.
            CustomFitCreatorScreenHeader(
                navHostController = navHostController,
                showDeleteState = showDeleteState.value,
                onCancel = {
                    resetDeleteState()
                },
                onDelete = {
                    showDeleteState.value = !showDeleteState.value
                },
            )

            Spacer(modifier = Modifier.height(12.dp))

            // The subtitle and tabs are hidden in delete mode, so the tab cannot change while
            // items are selected.
            if (!showDeleteState.value) {
                // Text sizes in this file are divided by fontScale; with a fontScale of 2, 14
                // becomes 7 sp.
                Text(
                    text = stringResource(R.string.custom_fit_subtitle),
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    color = colorResource(R.color.black_text_400),
                    fontSize = (14 / fontScale).sp,
                    style = TextStyle(
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                        letterSpacing = (0.5 / fontScale).sp,
                        lineHeight = (20 / fontScale).sp,
                        fontWeight = FontWeight.W400,
                    )
                )
                Spacer(modifier = Modifier.height(12.dp))
                // Padding is applied before the 36 dp height and the border, so the rounded border
                // is drawn inside the padded area. The indicator is moved to the selected tab's
                // position.
                TabRow(
                    selectedTabIndex = selectedTabIndex.intValue,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 24.dp)
                        .height(36.dp)
                        .border(
                            width = 1.dp,
                            color = colorResource(R.color.border_line_navigation),
                            shape = RoundedCornerShape(8.dp)
                        ),
                    backgroundColor = colorResource(R.color.white),
                    contentColor = colorResource(R.color.white),
                    indicator = { tabPositions ->
                        TabRowDefaults.Indicator(
                            modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex.intValue])
                        )
                    },
                    tabs = {
                        tabItems.forEachIndexed { index, title ->
                            Tab(
                                selected = selectedTabIndex.intValue == index,
                                onClick = { selectedTabIndex.intValue = index },
                                text = { Text(text = title) }
                            )
                        }
                    }
                )
            }

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Only indexes 0 and 1 draw a tab. Both get the shared delete states, so selection
                // and the count flow back up to this screen.
                when (selectedTabIndex.intValue) {
                    0 -> {
                        // On the programs tab, create always goes to the new-program screen and
                        // the upgrade click goes straight to the package screen. A null program id
                        // returns from the click without navigating.
                        CustomProgramTab(
                            viewModel = model,
                            showDeleteViewState = showDeleteState,
                            deleteNumber = deleteNumber,
                            isDeleteAll = isDeleteAll.value,
                            isUserSubs = isUserSubs.value,
                            onCreateButtonClick = {
                                navHostController.navigate(Screen.CreateNewProgramScreen.route)
                            },
                            onItemClick = { programId ->
                                navHostController.navigate(Screen.PreviewCustomProgramDetailScreen.createRoute(programId ?: return@CustomProgramTab)) {
                                    // restoreState asks the navigator to restore any state
                                    // previously saved for that destination.
                                    restoreState = true
                                }
                            },
                            onUpgradeClick = {
                                navHostController.navigate(Screen.ChangePackageScreen.route)
                            }
                        )
                    }

                    1 -> {
                        // On the workouts tab, CreateNewWorkoutLambda builds the create click from
                        // the subscription flag, the view model, the upgrade-dialog state and the
                        // nav controller. The upgrade click opens the update-required dialog here
                        // instead of navigating.
                        CustomWorkoutsTab(
                            viewModel = model,
                            showDeleteViewState = showDeleteState,
                            deleteNumber = deleteNumber,
                            isDeleteAll = isDeleteAll.value,
                            isUserSubs = isUserSubs.value,
                            onCreateButtonClick = CreateNewWorkoutLambda(isUserSubs, model, showUpgradeDialog, navHostController),
                            onItemClick = { workoutId ->
                                navHostController.navigate(Screen.MyWorkoutDetailScreen.createRoute(workoutId)) {
                                    restoreState = true
                                }
                            },
                            onUpgradeClick = {
                                isNeedUpgrade.value = true
                            }
                        )
                    }
                }

                // The bottom bar sits over the tab content, aligned to the bottom. Delete all is
                // enabled only when the current tab's loaded list is not empty; an empty workouts
                // list disables it on the workouts tab even if programs exist.
                if (showDeleteState.value) {
                    DeleteBottomView(
                        number = deleteNumber.intValue,
                        showDeleteDialog = isShowDeleteDialog,
                        isDeleteAll = isDeleteAll,
                        enable = if (selectedTabIndex.intValue == 0) model.myPrograms.value.isNotEmpty() else model.myWorkouts.value.isNotEmpty(),
                        modifier = Modifier.align(Alignment.BottomCenter)
                    )
                }
            }
        }
    }

    // The subtitle follows the tab that was active when the dialog opened, since the tabs are
    // hidden while deleting.
    if (isShowDeleteDialog.value) {
        val deleteSubtitle = if (selectedTabIndex.intValue == 0) {
            stringResource(R.string.are_you_sure_delete_program)
        } else {
            stringResource(R.string.are_you_sure_delete)
        }
        // Confirm runs handlerDelete before resetDeleteState. In the reverse order, isDeleteAll
        // would already be false and deleteIds empty, so the request would carry no ids.
        DeleteDialog(
            deleteSubtitle = deleteSubtitle,
            onDelete = {
                handlerDelete()
                resetDeleteState()
            },
            onCancel = {
                resetDeleteState()
            }
        )
    }

    // Cancel in either upgrade dialog lowers only that dialog's own flag, while choosing upgrade
    // navigates without lowering it.
    if (showUpgradeDialog.value) {
        UpgradeSubsDialog(
            onUpgrade = {
                navHostController.navigate(Screen.ChangePackageScreen.route)
            },
            onCancel = {
                showUpgradeDialog.value = false
            }
        )
    }

    if (isNeedUpgrade.value) {
        UpdateRequiredDialog(
            onUpgrade = {
                navHostController.navigate(Screen.ChangePackageScreen.route)
            },
            onCancel = {
                isNeedUpgrade.value = false
            }
        )
    }
}

/**
 * Draws the top bar. The right-hand slot shows the delete icon outside delete mode and an orange
 * Cancel text inside it, and the caller decides what each one does.
 */
@Composable
fun CustomFitCreatorScreenHeader(
    navHostController: NavHostController,
    showDeleteState: Boolean,
    onDelete: () -> Unit,
    onCancel: () -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(top = 52.dp)
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Back pops one entry off the nav back stack, and the 0.8 alpha dims the whole button.
        IconButton(
            onClick = {
                navHostController.popBackStack()
            },
            modifier = Modifier
                .padding(end = 4.dp)
                .size(36.dp)
                .alpha(0.8f),
        ) {
            ComposableSingletonsCustomFitCreatorScreen.lambda_1()
        }

        Text(
            text = stringResource(R.string.custom_fit_creator_title),
            color = colorResource(R.color.black),
            fontSize = (18 / fontScale).sp,
            fontFamily = FontFamily(Font(R.font.inter_medium)),
            style = TextStyle(lineHeight = (27 / fontScale).sp)
        )

        // The weighted spacer takes the leftover width, pushing the delete icon or Cancel to the
        // right edge.
        Spacer(modifier = Modifier.weight(1f))

        if (!showDeleteState) {
            OutlinedIconButton(
                onClick = onDelete,
                modifier = Modifier.size(36.dp),
                border = null,
            ) {
                ComposableSingletonsCustomFitCreatorScreen.lambda_2()
            }
        } else {
            Text(
                text = stringResource(R.string.cancel),
                modifier = Modifier
                    .clickable {
                        onCancel()
                    },
                style = TextStyle(
                    color = colorResource(R.color.app_orange_color),
                    fontSize = (14 / fontScale).sp,
                    letterSpacing = (0.5 / fontScale).sp,
                    lineHeight = (20 / fontScale).sp,
                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                    fontWeight = FontWeight.W700,
                )
            )
        }
    }
}

/**
 * Bottom bar for delete mode with two equal halves. Instead of taking callbacks, it writes into
 * the caller's states: each half sets isDeleteAll and then opens the confirmation dialog.
 */
@Composable
fun DeleteBottomView(
    number: Int,
    showDeleteDialog: MutableState<Boolean>,
    isDeleteAll: MutableState<Boolean>,
    enable: Boolean,
    modifier: Modifier = Modifier
) {
    Box(
        modifier
            .height(74.dp),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // Inside the 74 dp box, the 50 dp bottom padding places this 24 dp strip at the top, from
        // 0 to 24 dp. The 70 dp card below is bottom-aligned and starts at 4 dp, so it covers most
        // of the strip. Only the strip's top 4 dp and the parts beside the card's rounded corners
        // stay visible.
        Box(
            modifier = Modifier
                .padding(bottom = 50.dp)
                .fillMaxWidth()
                .height(24.dp)
                .clip(
                    RoundedCornerShape(
                        topStart = 18.dp,
                        topEnd = 18.dp
                    )
                )
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(Color.White, Color.DarkGray)
                    )
                )
        )
        // The clip and the shape use the same top-rounded corners, so content and background share
        // one outline.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp
                    )
                )
                .height(70.dp),
            shape = RoundedCornerShape(
                topStart = 16.dp,
                topEnd = 16.dp
            ),
            colors = CardDefaults.cardColors(containerColor = colorResource(R.color.white)),
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = 4.dp),
        ) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // Delete all is clickable only when enable is true, which the caller sets from the
                // current list being non-empty.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clickable(
                            enabled = enable,
                            onClick = {
                                isDeleteAll.value= true
                                showDeleteDialog.value = true
                            }
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(R.string.delete_all),
                        color = colorResource(R.color.delete_account_button_text_color),
                        fontSize = (16 / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                        style = TextStyle(
                            fontWeight = FontWeight.W600,
                        )
                    )
                }
                // Deleting the selection needs at least one selected item; with number at 0 this
                // half ignores taps.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clickable(
                            enabled = number > 0,
                            onClick = {
                                isDeleteAll.value= false
                                showDeleteDialog.value = true
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The count is filled into the string resource with format; with number 3, the
                    // value 3 goes into the resource's placeholder.
                    Text(
                        text = stringResource(R.string.delete_number).format(number),
                        color = colorResource(R.color.delete_account_button_text_color),
                        fontSize = (16 / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                        style = TextStyle(
                            fontWeight = FontWeight.W600,
                        )
                    )
                }
            }
        }
    }
}

/**
 * Confirmation overlay: a half-transparent gray layer filling the available size, with a 320 dp
 * card centered on it. The close icon and Cancel both call onCancel, only the Delete pill calls
 * onDelete, and the caller supplies the subtitle text.
 */
@Composable
fun DeleteDialog(
    deleteSubtitle: String,
    onDelete: () -> Unit,
    onCancel: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.gray).copy(alpha = 0.5f))
            .pointerInput(Unit) {},
        contentAlignment = Alignment.Center,
    ) {
        Card(
            modifier = Modifier.width(320.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = colorResource(R.color.white)),
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = 4.dp),
            border = BorderStroke(width = 0.dp, color = colorResource(R.color.white))
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopEnd
            ) {
                // The close icon sits at the card's top-end corner. Clipping to a circle before
                // clickable keeps its ripple round.
                Icon(
                    painter = painterResource(id = R.drawable.icon_close_button_svg),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(
                            top = 12.dp,
                            end = 12.dp
                        )
                        .size(20.dp)
                        .clip(CircleShape)
                        .clickable {
                            onCancel.invoke()
                        },
                )
            }
            // The 28 dp vertical padding spaces the warning icon, title, subtitle and buttons from
            // the card edges, and the button row gets a further 20 dp above it.
            Column(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 28.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.icon_warning),
                    contentDescription = "",
                    modifier = Modifier.size(46.dp),
                    tint = colorResource(R.color.error_text_color)
                )
                Text(
                    text = stringResource(R.string.are_you_sure),
                    modifier = Modifier
                        .padding(bottom = 6.dp),
                    style = TextStyle(
                        color = colorResource(R.color.grey_text_button_color),
                        fontSize = (18 / fontScale).sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                        letterSpacing = (0.5 / fontScale).sp,
                        lineHeight = (28 / fontScale).sp,
                    )
                )
                Text(
                    text = deleteSubtitle,
                    style = TextStyle(
                        color = colorResource(R.color.black_text_400),
                        fontSize = (16 / fontScale).sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        letterSpacing = (0.4 / fontScale).sp,
                        lineHeight = (18 / fontScale).sp,
                    )
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Each pill's background is painted with a 48 dp rounded shape before
                    // clip(CircleShape). Because the clip comes after, it bounds the click ripple
                    // rather than the painted background.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(40.dp)
                            .background(
                                color = colorResource(R.color.app_orange_color),
                                shape = RoundedCornerShape(48.dp),
                            )
                            .clip(CircleShape)
                            .clickable {
                                onDelete.invoke()
                            },
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Text(
                            text = stringResource(R.string.delete),
                            modifier = Modifier.align(Alignment.Center),
                            style = TextStyle(
                                color = colorResource(R.color.white),
                                fontSize = (14 / fontScale).sp,
                                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            ),
                            textAlign = TextAlign.Center,
                        )
                    }
                    // Both pills have weight 1, so after this 8 dp gap they split the remaining
                    // row width equally.
                    Spacer(modifier = Modifier.width(8.dp))
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(40.dp)
                            .background(
                                color = colorResource(R.color.close_logout_button_color),
                                shape = RoundedCornerShape(48.dp),
                            )
                            .clip(CircleShape)
                            .clickable {
                                onCancel.invoke()
                            },
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Text(
                            text = stringResource(R.string.cancel),
                            modifier = Modifier
                                .align(Alignment.Center),
                            style = TextStyle(
                                color = colorResource(R.color.app_orange_color),
                                fontSize = (14 / fontScale).sp,
                                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            ),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}
