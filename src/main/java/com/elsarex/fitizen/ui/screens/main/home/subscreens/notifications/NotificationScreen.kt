/*
 * Renders the notification list screen: it loads notification groups from NotificationsViewModel,
 * shows them as day sections, asks for the next page when the list end changes, and lets the user
 * tick rows and delete them. NotificationsScreen owns the select-mode flag, the ticked count, the
 * delete-all flag and the dialog flag. It passes these MutableState objects down to the header,
 * each NotificationDayItem, each NotificationItem and DeleteBottomView, which write them directly.
 * Ticked ids travel through onDeleteItemSelect into the view model's deleteList, and row taps go
 * to readNotification. Confirming DeleteNotificationsDialog calls removeNotification and then
 * resets every flag, and leaving select mode empties the count and the id list on the next
 * composition.
 */
package com.elsarex.fitizen.ui.screens.main.home.subscreens.notifications

import androidx.activity.compose.BackHandler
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.NotificationData
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.utils.getFontScale
import com.elsarex.fitizen.utils.isScrolledToEnd
import com.elsarex.fitizen.utils.optString
import kotlinx.coroutines.launch

/**
 * Hosts the screen and wires its shared state to the view model. Every piece of local UI state is
 * a remembered MutableState, so children change it in place and the whole screen recomposes.
 * foreHideBottomBarState is written from here and from the delete callbacks so that the bottom bar
 * hides in select mode and shows again afterwards.
 */
@Composable
fun NotificationsScreen(
    navController: NavHostController,
    foreHideBottomBarState: MutableState<Boolean>,
    model: NotificationsViewModel = hiltViewModel()
) {
    // True while the screen is in select mode. The header, the back handler, each row and the
    // bottom delete bar read or write it.
    var showDeleteState = remember { mutableStateOf(false) }
    // Chooses which removeNotification call the dialog makes. DeleteBottomView sets it: "delete
    // all" sets it to true and "delete N" sets it to false. Rows also read it to tint every tick
    // icon while it is true.
    var isDeleteAll = remember { mutableStateOf(false) }
    // Count of ticked rows. Each NotificationItem changes it by one per toggle, and
    // DeleteBottomView shows it, e.g. three ticks give 3 and untick one gives 2.
    var deleteNumber = remember { mutableStateOf(0) }
    // Controls whether DeleteNotificationsDialog is composed at the end of this function.
    var isShowDeleteDialog = remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    // derivedStateOf turns the scroll position into a Boolean, so the paging effect below restarts
    // only when the result flips and not on every scroll pixel.
    val endOfListReached by remember {
        derivedStateOf {
            listState.isScrolledToEnd()
        }
    }
    val context = LocalContext.current
    // The toast LiveData is kept so that it can serve as a key for the DisposableEffect below.
    val shouldShowToast = model.shouldShowToast
    val owner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // This check runs on every composition, so any path that sets showDeleteState to false, such
    // as cancel, the dialog or back, also zeroes the ticked count.
    if(!showDeleteState.value) {
        deleteNumber.value = 0
        // Leaving select mode also drops the ticked ids, so the next selection starts empty.
        if (model.deleteList.value.isNotEmpty()) model.deleteList.value = mutableListOf()
    }


    // Attaches a LiveData observer tied to this screen's lifecycle owner and replaces it whenever
    // the LiveData or the owner changes. The observer ignores the value it receives and checks
    // model._shouldShowToast instead; it shows the toast from a coroutine only when that value is
    // true.
    DisposableEffect(shouldShowToast, owner) {
        val observer = Observer<Any?> {
            if (model._shouldShowToast.value == true) {
                scope.launch {
                    model.showNotificationsToast()
                }
            }
        }
        shouldShowToast.observe(owner, observer)
        // Removes every observer this owner has on the LiveData, not just the one added above.
        onDispose { shouldShowToast.removeObservers(owner) }
    }

    // Use LaunchedEffect to observe changes in the isNavigateNoLogin value
    LaunchedEffect(model.isNavigateNoLogin.value) {
        // Only a true value acts. The flag is reset to false at the end, which restarts this
        // effect with false, and that run does nothing.
        if (model.isNavigateNoLogin.value) {
            navController.navigate(Screen.LoginScreen.route) {
                // popUpTo(0) with inclusive clears the whole back stack, so back cannot return to
                // the screens that needed a login.
                popUpTo(0) { inclusive = true }
            }

            // The stored token is cleared after the navigation call, inside the same effect run.
            SharedPreference.clearToken(context)



            // Reset the state back to false
            model.isNavigateNoLogin.value = false
        }
    }

    // Loads the first page once, when this screen first enters composition.
    LaunchedEffect(Unit) {
        model.getNotification()
    }

    // Enabled only in select mode, so system back then leaves select mode and restores the bottom
    // bar; otherwise system back gets the default handling.
    BackHandler(showDeleteState.value) {
        // Besides leaving select mode and showing the bottom bar again, this also pops the
        // navigation back stack.
        navController.popBackStack()

        foreHideBottomBarState.value = false
        showDeleteState.value = false
    }

    // Runs on first composition and again each time endOfListReached flips, in either direction.
    // Each run asks the view model for the next page.
    LaunchedEffect(endOfListReached) {
        model.getNextPageNotification()
    }

    Column(
        modifier = Modifier
            .padding(top = 52.dp)
            .fillMaxSize()
    ) {

        // The header's back action pops the back stack and then leaves select mode.
        NotificationsScreenHeader(showDeleteState) {
            navController.popBackStack()

            showDeleteState.value = false
        }

        Spacer(modifier = Modifier.height(23.dp))

        Box(modifier = Modifier.fillMaxSize()) {
            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(43.dp), state = listState
            ) {
                // Each element is one section whose data list holds that section's notifications.
                // The section's position picks its label below.
                val notifications = model.notifications.value
                items(notifications) { dayNotifications ->
                    val index = notifications.indexOf(dayNotifications)
                    // The label comes from position only: index 0 gets "today", index 1 gets "days
                    // ago", and every later index gets "months ago". indexOf returns the first
                    // equal element, so two equal sections would both get the first one's label.
                    if(index == 0) {
                        NotificationDayItem(
                            stringResource(R.string.today),
                            showDelete = showDeleteState.value,
                            deleteNumber,
                            isDeleteAll = isDeleteAll,
                            notification = notifications[index].data.orEmpty(),
                            onDeleteItemSelect = { id, isDelete ->
                                if(isDelete) {
                                    // Ticked ids are added to the view model's list in place; the
                                    // list object itself is not replaced.
                                    model.deleteList.value.add(id)
                                } else {
                                    model.deleteList.value.remove(id)
                                }
                            }
                        ) {
                            // The read request goes out only while isReadNotification is true, and
                            // the flag is cleared before the call. For example, two quick taps on
                            // id 7 send one request; the second tap is dropped until the flag is
                            // true again. The same id as readId is skipped unless
                            // isNavigateNoLogin is set.
                            if (model.isReadNotification.value && (model.readId != it || model.isNavigateNoLogin.value)) {
                                model.isReadNotification.value = false
                                model.readNotification(it)
                            }
                        }
                    } else if(index == 1) {
                        NotificationDayItem(
                            stringResource(R.string.days_ago),
                            showDelete = showDeleteState.value,
                            deleteNumber,
                            isDeleteAll = isDeleteAll, notification = notifications[index].data.orEmpty(),
                            onDeleteItemSelect = { id, isDelete ->
                                if(isDelete) {
                                    model.deleteList.value.add(id)
                                } else {
                                    model.deleteList.value.remove(id)
                                }
                            }
                        ) {
                            if (model.isReadNotification.value && (model.readId != it || model.isNavigateNoLogin.value)) {
                                model.isReadNotification.value = false
                                model.readNotification(it)
                            }
                        }
                    } else {
                        NotificationDayItem(
                            stringResource(R.string.months_ago),
                            showDelete = showDeleteState.value,
                            deleteNumber,
                            isDeleteAll = isDeleteAll, notification = notifications[index].data.orEmpty(),
                            onDeleteItemSelect = { id, isDelete ->
                                if(isDelete) {
                                    model.deleteList.value.add(id)
                                } else {
                                    model.deleteList.value.remove(id)
                                }
                            }
                        ) {
                            if (model.isReadNotification.value && (model.readId != it || model.isNavigateNoLogin.value)) {
                                model.isReadNotification.value = false
                                model.readNotification(it)
                            }
                        }
                    }
                }

                // A trailing list item, built by calling DeleteBarSpacer's result with this item
                // scope, placed after every section.
                item {
                    DeleteBarSpacer(showDeleteState)(this)
                }
            }

            // This is written during composition on every pass, so the bottom bar's visibility
            // always follows select mode. While select mode is on, the delete bar overlays the
            // bottom of the list.
            if(showDeleteState.value) {
                foreHideBottomBarState.value = true
                DeleteBottomView(deleteNumber.value, isShowDeleteDialog, isDeleteAll = isDeleteAll, Modifier.align(Alignment.BottomCenter))
            } else {
                foreHideBottomBarState.value = false
            }
        }
    }



    // The dialog is composed after the Column, so it is drawn over the whole screen.
    if(isShowDeleteDialog.value) {
        DeleteNotificationsDialog(
            onDelete = {
                if(isDeleteAll.value) {
                    // The removal is requested before the flags are reset. Clearing
                    // showDeleteState then empties deleteList and the count on the next
                    // composition.
                    model.removeNotification(true)
                } else {
                    model.removeNotification()
                }
                isShowDeleteDialog.value = false
                foreHideBottomBarState.value =  false
                showDeleteState.value = false
                isDeleteAll.value = false
            },
            onCancel = {
                isShowDeleteDialog.value =  false
                foreHideBottomBarState.value =  false
                showDeleteState.value = false
                isDeleteAll.value = false
            }
        )
    }
}

/**
 * Shows a back button and the title. At the end of the row it shows either a Cancel text that
 * leaves select mode or an icon button that enters select mode, depending on showDelete.
 */
@Composable
fun NotificationsScreenHeader(
    showDelete: MutableState<Boolean>,
    onBack: () -> Unit
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        IconButton(
            onClick = onBack,
            modifier = androidx.compose.ui.Modifier.size(36.dp)
        ) {
            NotificationScreenLambdas.lambda1()
        }

        // Each font size here is divided by getFontScale(). For example, if getFontScale() returns
        // 1.5, 18 becomes 12.sp and the line height of 27 becomes 18.sp.
        Text(
            text = stringResource(R.string.notification),
            color = Color.Black,
            fontSize = (18 / getFontScale()).sp,
            fontFamily = FontFamily(Font(R.font.inter_medium)),
            style = TextStyle(
                lineHeight = (27 / getFontScale()).sp
            )
        )

        // The weighted spacer takes the leftover width, which pushes the Cancel text or the select
        // icon to the far end.
        Spacer(modifier = Modifier.weight(1f))
        if(showDelete.value) {
            Box(modifier = Modifier.height(36.dp), contentAlignment = Alignment.Center) {
                Text(
                    text = stringResource(R.string.cancel),
                    modifier = Modifier.clickable {
                        showDelete.value =  false
                    },
                    color = colorResource(R.color.app_main_color),
                    fontSize = (14 / getFontScale()).sp,
                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                    style = TextStyle(
                        fontWeight = FontWeight.W600
                    )
                )
            }
        } else {
            IconButton(onClick = {
                showDelete.value =  true
            }, modifier = androidx.compose.ui.Modifier.size(36.dp)) {
                NotificationScreenLambdas.lambda2()
            }
        }
    }
}

/**
 * Renders one section: a label, then one NotificationItem per entry. It adapts the item callbacks
 * to ids and drops any action for an entry whose id is null.
 */
@Composable
fun NotificationDayItem(
    date: String,
    showDelete: Boolean,
    deleteNumber: MutableState<Int>,
    isDeleteAll: MutableState<Boolean>,
    notification: List<NotificationData>,
    onDeleteItemSelect: (Int, Boolean) -> Unit,
    onItemClick: (Int) -> Unit
) {
    Column {
        Text(
            text = date,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 8.dp),
            color = colorResource(R.color.grey_text_button_color),
            fontSize = (14 / getFontScale()).sp,
            fontFamily = FontFamily(Font(R.font.inter_medium)),
            style = TextStyle(
                fontWeight = FontWeight.W400
            )
        )

        Column {
            notification.forEach {notify ->
                val title = notify.title.optString()
                val content = notify.content.optString()
                val time = notify.time.optString()
                // isRead is true when read is null or any value other than 1. For example, read =
                // 0 gives true and read = 1 gives false. The true case gets the tinted background
                // and the filled bell.
                val isRead = (notify.read == null || notify.read != 1)
                NotificationItem(
                    title = title,
                    content = content,
                    time = time,
                    isRead = isRead,
                    showDelete,
                    deleteNumber,
                    isDeleteAll,
                    onDeleteSelect = { isDelete ->
                        notify.id?.let {
                            // A null id means the tick still changes the shared count in
                            // NotificationItem, but nothing is added to deleteList.
                            onDeleteItemSelect(it, isDelete)
                        }
                    }
                ) {
                    // Taps are forwarded only when isRead is true, so a row with read = 1 does not
                    // call onItemClick.
                    if(isRead) {
                        notify.id?.let { it1 -> onItemClick(it1) }
                    }
                }

            }

        }
    }
}

/**
 * Draws one notification row with a bell badge, title, time and two lines of content. In select
 * mode it also shows a tick toggle that keeps its own ticked flag and updates the shared count.
 */
@Composable
fun NotificationItem(
    title: String,
    content: String,
    time: String,
    isRead: Boolean,
    showDelete: Boolean,
    deleteNumber: MutableState<Int>,
    deleteAll: MutableState<Boolean>,
    onDeleteSelect: (Boolean) -> Unit,
    onItemClick: () -> Unit
) {
    // The ticked flag is remembered by call position inside the parent's forEach, so it belongs to
    // the row slot rather than to a particular notification id.
    var deleteSelect by remember {
        mutableStateOf(false)
    }
    // Leaving select mode unticks every row on the next composition, to match the count being
    // reset in NotificationsScreen.
    if(!showDelete) {
        deleteSelect = false
    }
    // The row is clickable only outside select mode, so tapping a row while ticking items never
    // triggers a read.
    Row(
        modifier = Modifier
            .background(color = colorResource(if (isRead) R.color.selago else R.color.white))
            .clickable(!showDelete) {
                onItemClick()
            }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showDelete)
            // Each toggle flips the local flag and moves the shared count by one in the matching
            // direction before reporting. For example, tick, tick, untick on one row gives counts
            // +1, +0 net, and the last report is false.
            IconButton(
                onClick = {
                    deleteSelect = !deleteSelect
                    if (deleteSelect) {
                        deleteNumber.value++
                    } else {
                        deleteNumber.value--
                    }

                    onDeleteSelect(deleteSelect)
                },
                modifier = Modifier
                    .padding(start = 12.dp, end = 24.dp)
                    .size(36.dp)
            ) {
                // The icon uses the highlight tint when this row is ticked or when delete-all is
                // set, so "delete all" colours every tick without changing the local flags.
                Icon(
                    painterResource(R.drawable.ic_select_delete), contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    tint = colorResource(if(deleteSelect || deleteAll.value) R.color.delete_account_button_text_color else R.color.light_gray_color)
                )
            }
        // The border is applied before size and clip, so it traces the 36dp circle. The background
        // is added after the clip, so the fill stays inside that circle.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .padding(end = 12.dp)
                .border(
                    width = 1.dp,
                    color = colorResource(if (isRead) R.color.app_main_color else R.color.light_gray_color),
                    shape = CircleShape
                )
                .size(36.dp)
                .clip(CircleShape)
                .background(color = colorResource(if (isRead) R.color.app_main_color else R.color.white))
        ) {
            Icon(
                painterResource(R.drawable.icon_bell_svg), contentDescription = "",
                modifier = androidx.compose.ui.Modifier.size(20.dp),
                tint = colorResource(if (isRead) R.color.white else R.color.bell_notification_color)
            )
        }

        // With the time hidden in select mode, the title is the only weighted child and takes the
        // full width. Otherwise the title and time split the space 80/20 after the 8dp spacer.
        Column(modifier = androidx.compose.ui.Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = title,
                    modifier = androidx.compose.ui.Modifier.weight(0.8f),
                    color = colorResource(R.color.grey_text_button_color),
                    fontSize = (12 / getFontScale()).sp,
                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                    style = TextStyle(
                        fontWeight = FontWeight.W600
                    )
                )

                if(!showDelete) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = time,
                        modifier = androidx.compose.ui.Modifier.weight(0.2f),
                        color = colorResource(R.color.black_text_400),
                        fontSize = (10 / getFontScale()).sp,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        textAlign = TextAlign.End,
                        style = TextStyle(
                            fontWeight = FontWeight.W400
                        )
                    )
                }
            }

            // The content is limited to two lines and ends with an ellipsis when it is longer.
            Text(
                text = content,
                modifier = androidx.compose.ui.Modifier.padding(top = 4.dp),
                color = colorResource(R.color.black_text_400),
                fontSize = (12 / getFontScale()).sp,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    fontWeight = FontWeight.W400
                )
            )
        }
    }
    // The divider is emitted after the Row, so each row is followed by a full-width 1dp line.
    Divider(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth(),
        color = colorResource(R.color.border_line_navigation),
        thickness = 1.dp
    )
}

/**
 * Shows the bottom bar in select mode, with "delete all" on one half and "delete N" on the other.
 * Either half opens the confirm dialog and sets isDeleteAll to match the half that was tapped.
 */
@Composable
fun DeleteBottomView(number: Int, showDeleteDialog: MutableState<Boolean>, isDeleteAll: MutableState<Boolean>, modifier: Modifier) {
    Box(
        modifier = modifier.height(74.dp),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // In the 74dp box, this 24dp strip with 50dp bottom padding sits at the top from 0 to
        // 24dp. The 70dp card, drawn later, covers it from 4dp down, so only a 4dp gradient edge
        // shows above the card.
        Box(modifier = androidx.compose.ui.Modifier
            .padding(bottom = 50.dp)
            .fillMaxWidth()
            .height(24.dp)
            .clip(RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp))
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color.White,
                        Color.DarkGray
                    )
                )
            ))
        // The card is aligned to the bottom of the 74dp box and takes its lower 70dp.
        Card(
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .height(70.dp),
            shape = RoundedCornerShape(
                topStart = 16.dp,
                topEnd = 16.dp
            ),
            elevation = 4.dp,

        ) {
        Row(verticalAlignment = Alignment.Top) {
            // "Delete all" is always enabled, even when no rows are ticked.
            Box(modifier = androidx.compose.ui.Modifier
                .weight(1f)
                .fillMaxHeight()
                .clickable(onClick = {
                    showDeleteDialog.value = true
                    isDeleteAll.value = true
                }), contentAlignment = Alignment.Center) {

                Text(text = stringResource(R.string.delete_all), color = colorResource(R.color.delete_account_button_text_color), fontSize = (16 / getFontScale()).sp, fontFamily = FontFamily(Font(R.font.inter_semi_bold)), style = TextStyle(fontWeight = FontWeight.W600))
            }

            // "Delete N" is enabled only when number > 0, so a count of 0 cannot open the dialog
            // for a selective delete.
            Box(modifier = androidx.compose.ui.Modifier
                .weight(1f)
                .fillMaxHeight()
                .clickable(enabled = number > 0, onClick = {
                    showDeleteDialog.value = true
                    isDeleteAll.value = false
                }), contentAlignment = Alignment.Center) {
                // The count is inserted into the delete_number string resource with String.format.
                Text(text = String.format(stringResource(R.string.delete_number), number), color = colorResource(R.color.delete_account_button_text_color), fontSize = (16 / getFontScale()).sp, fontFamily = FontFamily(Font(R.font.inter_semi_bold)), style = TextStyle(fontWeight = FontWeight.W600))
            }
        }
        }
    }
}

/**
 * Draws a confirm card over a half-transparent grey layer that fills the available space. The
 * delete and cancel choices are passed back through the two callbacks, and the caller resets all
 * the state.
 */
@Composable
fun DeleteNotificationsDialog(onDelete: () -> Unit, onCancel: () -> Unit) {
    // The scrim fills its parent at 50% alpha and carries an empty pointerInput block.
    Box(
        modifier = androidx.compose.ui.Modifier
            .fillMaxSize()
            .background(colorResource(R.color.gray).copy(alpha = 0.5f))
            .pointerInput(Unit) {},
        contentAlignment = Alignment.Center
    ) {
        Card(
            modifier = androidx.compose.ui.Modifier.width(320.dp),
            shape = RoundedCornerShape(16.dp),
            backgroundColor = colorResource(R.color.white),
            border = BorderStroke(0.dp, colorResource(R.color.white)),
            elevation = 0.dp,

            ) {
            Column(
                modifier = androidx.compose.ui.Modifier.padding(horizontal = 12.dp, vertical = 28.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment =Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.delete_notification_title),
                    style = TextStyle(
                        color = colorResource(R.color.black_text_400),
                        fontSize = (16 / getFontScale()).sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular))
                    )
                )


                Row(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The background is drawn with a 48dp corner shape, and then CircleShape is
                    // clipped, so on this 40dp-high box the tap ripple stays inside the same pill
                    // outline.
                    Box(
                        modifier = androidx.compose.ui.Modifier
                            .weight(1f)
                            .height(40.dp)
                            .background(
                                colorResource(R.color.delete_account_button_text_color),
                                RoundedCornerShape(48.dp)
                            )
                            .clip(
                                CircleShape
                            )
                            .clickable(onClick = { onDelete() }),
                    ) {
                        Text(
                            text = stringResource(R.string.delete),
                            modifier = androidx.compose.ui.Modifier.align(Alignment.Center),
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                color = colorResource(R.color.white),
                                fontSize = (14 / getFontScale()).sp,
                                fontFamily = FontFamily(Font(R.font.inter_semi_bold))
                            )
                        )
                    }
                    Spacer(modifier = androidx.compose.ui.Modifier.width(8.dp))
                    // The cancel button mirrors the delete button's shape and size and calls
                    // onCancel instead.
                    Box(
                        modifier = androidx.compose.ui.Modifier
                            .weight(1f)
                            .height(40.dp)
                            .background(
                                colorResource(R.color.peach_schnapps),
                                RoundedCornerShape(48.dp)
                            )
                            .clip(
                                CircleShape
                            )
                            .clickable(onClick = { onCancel() }),
                    ) {

                        Text(
                            text = stringResource(R.string.cancel),
                            modifier = androidx.compose.ui.Modifier
                                .align(Alignment.Center),
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                color = colorResource(R.color.delete_account_button_text_color),
                                fontSize = (14 / getFontScale()).sp,
                                fontFamily = FontFamily(Font(R.font.inter_semi_bold))
                            )
                        )
                    }
                }
            }

        }
    }
}
