/*
 * Shows a weekly reminder list in which each day has a time and an on/off switch, and keeps the
 * view model's two day maps in sync with the server. ReminderScreen first fills the view model's
 * day-to-time and day-to-enabled maps from the loaded profile. It then draws one ReminderItem per
 * day and opens SelectTimeDialog when a time is tapped. Flipping a switch, or saving a new time
 * for an enabled day, rebuilds the whole request from both maps through getReminderRequest and
 * passes it to updateReminder. An observer on the view model's toast flag then copies its status
 * and message into the app-wide toast globals through showReminderToast and clears the flag.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.reminder

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import androidx.navigation.NavHostController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.requestModel.Reminder
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.data.model.requestModel.UpdateReminderRequest
import com.elsarex.fitizen.ui.screens.main.profile.ProfileViewModel
import com.elsarex.fitizen.ui.screens.main.profile.screenComponent.ProfileCommonHeader
import com.elsarex.fitizen.utils.getFontScale
import com.elsarex.fitizen.utils.toLocalTime
import com.elsarex.fitizen.utils.toReminderFormat
import com.commandiron.wheel_picker_compose.WheelTimePicker
import com.commandiron.wheel_picker_compose.core.TimeFormat
import com.commandiron.wheel_picker_compose.core.WheelPickerDefaults
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun ReminderScreen(navController: NavHostController, viewModel: ProfileViewModel) {
    val days = viewModel.days
    val daysEnable = viewModel.daysEnable
    val context = LocalContext.current
    // Runs again each time the profile value changes. Keys are normalized to a capital first
    // letter, so "MONDAY" or "monday" becomes "Monday", the form getDayRes matches. A day whose
    // timeWork is null keeps whatever time it already had but is marked disabled.
    LaunchedEffect(key1 = viewModel.userProfile.value) {
        viewModel.userProfile.value?.userReminders?.forEach {
            val key = it.key.lowercase().replaceFirstChar { it.uppercase() }
            it.value.timeWork?.let {
                viewModel.setDayData(key, it.toReminderFormat())
            }
            viewModel.setDayEnableData(key, it.value.timeWork != null)
        }
    }
    // The dialog is visible while this is true. currentTime holds the day being edited and its
    // parsed time, and starts as an empty day at midnight until a time is tapped.
    var showSelectTimeDialog = remember {
        mutableStateOf(false)
    }
    var currentTime = remember {
        mutableStateOf(Pair("", LocalTime.of(0, 0)))
    }

    val shouldShowToast = viewModel.shouldShowToast
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // The observer is tied to lifecycleOwner and removed on dispose. removeObservers drops every
    // observer of this LiveData held by that owner, not only this one.
    DisposableEffect(lifecycleOwner) {
        val observer = Observer<Any?> {
            // Reads the view model's flag rather than the emitted value, and sets it back to false
            // after the toast so the same result is not shown twice.
            if (viewModel._shouldShowToast.value == true)
                scope.launch {
                    showReminderToast(viewModel)
                    viewModel._shouldShowToast.value = false
                }
        }
        shouldShowToast.observe(lifecycleOwner, observer)
        onDispose { shouldShowToast.removeObservers(lifecycleOwner) }
    }

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 52.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ProfileCommonHeader(navController, stringResource(R.string.reminder))
        Column(
            modifier = Modifier.padding(top = 20.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Rows follow the iteration order of the days map, and each row's switch state comes
            // from the matching key in daysEnable, with a missing key treated as off.
            days.value.forEach { (day, time) ->
                val checked: Boolean = (daysEnable.value[day] == true)
                // onEnable writes the new enabled value before building the request, so the
                // request sent right after already reflects the toggle.
                ReminderItem(
                    day = day,
                    time = time,
                    checked = checked,
                    onEnable = { day2, checked2 ->
                        viewModel.setDayEnableData(day2, checked2)
                        viewModel.updateReminder(
                            getReminderRequest(
                                days,
                                daysEnable
                            )
                        )
                    },
                    onItemClick = {
                        showSelectTimeDialog.value = true
                        currentTime.value = Pair(day, time.toLocalTime())
                    }
                )
            }
        }
    }
    if (showSelectTimeDialog.value) {
        // The picker opens at the stored time of the tapped day.
        SelectTimeDialog(time = (currentTime.value.second),
            onDismiss = { showSelectTimeDialog.value = false },
            onTimeSelected = { newTime ->
                val timeFormat = newTime.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.ROOT))
                viewModel.setDayData(currentTime.value.first, timeFormat)
                if (daysEnable.value[currentTime.value.first] == true) {
                    // A new time for a disabled day is only kept locally. It is sent later, when
                    // that day's switch is turned on and the full request is rebuilt.
                    viewModel.updateReminder(getReminderRequest(days, daysEnable))
                }
            })
    }
}

/**
 * Maps every day to a Reminder only when its enabled flag is true, and to null otherwise. The
 * filter then drops those nulls. For example, enabled "Monday" at "07:30 AM" becomes a Reminder
 * with Monday's week index and LocalTime's text form "07:30". A disabled Tuesday is left out, so
 * the request carries only enabled days.
 */
private fun getReminderRequest(
    days: MutableState<Map<String, String>>,
    daysEnable: MutableState<Map<String, Boolean>>
): UpdateReminderRequest {
    return UpdateReminderRequest(
        reminders = days.value.map { (day, time) ->
            if ((daysEnable.value[day] == true)) {
                Reminder(
                    Reminder.getWeekIndex(day),
                    time.toLocalTime().toString()
                )
            } else
                null
        }.filter { it?.timeWork != null })
}

/**
 * Draws one reminder row with three equal-width columns: the localized day name, a tappable time
 * chip and an on/off switch.
 */
@Composable
fun ReminderItem(
    day: String,
    time: String,
    checked: Boolean,
    onEnable: (day: String, enable: Boolean) -> Unit,
    onItemClick: (() -> Unit)
) {
    // Local switch state is keyed on checked. It flips at once on tap and is recreated whenever
    // the parent passes a different value.
    val isChecked = remember(checked) { mutableStateOf(checked) }
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The label is resolved from the English day name through getDayRes.
        Text(
            text = stringResource(day.getDayRes()),
            modifier = Modifier.weight(1f),
            color = colorResource(id = R.color.grey_text_button_color),
            fontSize = (14f / getFontScale()).sp,
            fontFamily = FontFamily(Font(R.font.inter_medium)),
            style = TextStyle(fontWeight = FontWeight.W400)
        )
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
            // The clickable chip passes no indication, so a tap shows no ripple and only calls
            // onItemClick.
            Box(
                modifier = Modifier
                    .border(
                        width = 1.dp,
                        color = colorResource(id = R.color.border_line_navigation),
                        shape = CircleShape
                    )
                    .clickable(
                        interactionSource = remember {
                            MutableInteractionSource()
                        },
                        indication = null
                    ) {
                        onItemClick()
                    }
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = time,
                    color = colorResource(id = R.color.medium_purple),
                    fontSize = (14f / getFontScale()).sp,
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                    style = TextStyle(fontWeight = FontWeight.W400)
                )
            }
        }
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
            // requiredSize pins the switch's layout box to 24dp, and scale shrinks what is drawn
            // to 80%.
            Switch(
                checked = isChecked.value,
                onCheckedChange = {
                    isChecked.value = !isChecked.value
                    onEnable(day, isChecked.value)
                },
                modifier = Modifier
                    .requiredSize(24.dp)
                    .scale(0.8f, 0.8f),
                thumbContent = {},
                colors = SwitchDefaults.colors(
                    checkedThumbColor = colorResource(id = R.color.white),
                    checkedTrackColor = colorResource(id = R.color.calendar_button_color),
                    uncheckedThumbColor = colorResource(id = R.color.white),
                    uncheckedTrackColor = colorResource(id = R.color.gray),
                ),
                interactionSource = remember {
                    MutableInteractionSource()
                }
            )
        }
    }
}

/**
 * Shows a dimmed full-screen overlay holding a card with a close icon, a title, a Save action and
 * a 12-hour wheel picker. Only the close icon and Save dismiss it, because the backdrop has no
 * click handler.
 */
@Composable
fun SelectTimeDialog(
    time: LocalTime,
    onDismiss: () -> Unit,
    onTimeSelected: (LocalTime) -> Unit
) {
    // A plain variable, not Compose state. The wheel's snap callback overwrites it, and changing
    // it never recomposes anything.
    var snappedTime = time
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f)),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .width(319.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .padding(horizontal = 24.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Box(modifier = Modifier.width(45.dp), contentAlignment = Alignment.CenterStart) {
                    Image(
                        painter = painterResource(R.drawable.icon_close_button_svg),
                        contentDescription = "",
                        modifier = Modifier
                            .size(20.dp)
                            .clip(CircleShape)
                            .clickable { onDismiss() })
                }
                Text(
                    text = stringResource(R.string.edit_reminder_time),
                    color = colorResource(id = R.color.grey_text_button_color),
                    fontSize = (16f / getFontScale()).sp,
                    fontFamily = FontFamily(Font(R.font.inter_semi_bold))
                )
                Box(modifier = Modifier.width(45.dp), contentAlignment = Alignment.CenterEnd) {
                    Text(
                        text = stringResource(R.string.save),
                        modifier = Modifier.clickable {
                            // Hands the last snapped time to the caller and then closes. If the
                            // wheel never snapped, the opening time is sent unchanged.
                            onTimeSelected(snappedTime); onDismiss()
                        },
                        color = colorResource(id = R.color.cornflower_blue),
                        fontSize = (14 / getFontScale()).sp,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold))
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))

            // Starts at the given time in AM/PM mode, with seven visible rows and a pill-shaped
            // bordered selector marking the chosen row.
            WheelTimePicker(
                startTime = time,
                timeFormat = TimeFormat.AM_PM,
                size = DpSize(271.dp, 281.dp),
                rowCount = 7,
                textStyle = TextStyle(
                    fontSize = (28 / getFontScale()).sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = FontFamily(Font(R.font.inter_semi_bold))
                ),
                textColor = colorResource(id = R.color.calendar_button_color),
                selectorProperties = WheelPickerDefaults.selectorProperties(
                    enabled = true,
                    shape = RoundedCornerShape(100),
                    color = colorResource(id = R.color.white),
                    border = BorderStroke(
                        width = 2.dp,
                        color = colorResource(id = R.color.calendar_button_color)
                    )
                ),
                onSnappedTime = {
                    snappedTime = it
                }
            )

        }
    }
}

/**
 * Maps an English day name to its localized string resource. Any other text, including a different
 * capitalization, gives -1.
 */
private fun String.getDayRes(): Int {
    return when (this) {
        "Saturday" -> R.string.saturday
        "Monday" -> R.string.monday
        "Sunday" -> R.string.sunday
        "Wednesday" -> R.string.wednesday
        "Tuesday" -> R.string.tuesday
        "Thursday" -> R.string.thursday
        "Friday" -> R.string.friday
        else -> -1
    }
}

/**
 * Sets the global flag to false, waits 50 ms, then sets it to true, so anything watching it sees a
 * change even if it was already true. Any status other than 200 marks the toast as an error, and a
 * null message becomes an empty string.
 */
private suspend fun showReminderToast(viewModel: ProfileViewModel) {
    appShouldShowToast.value = false
    delay(50)
    appShouldShowToast.value = true
    appIsError = viewModel._statusCode.value != 200
    appMessage = viewModel.toastMessage.value ?: ""
}
