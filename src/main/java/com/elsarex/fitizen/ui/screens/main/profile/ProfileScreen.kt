/*
 * Renders the profile tab. It asks the view model for the user profile once, turns the result into
 * display strings such as name, age, date of birth, body measures, language code and distance
 * unit, and passes them to section composables. LiveData observers registered in DisposableEffects
 * copy the view model's toast state into the app-wide toast globals and send the app navigator to
 * the login route when navigateToScreen emits a non-empty value. LaunchedEffects keyed on
 * view-model values handle the isNavigateNoLogin redirect, derive the reminder switch, and reload
 * the stored unit after a successful update. Three local flags open the logout, language and
 * distance dialogs, and the last two call updateUnit only when the chosen value differs from what
 * SharedPreference holds.
 */
package com.elsarex.fitizen.ui.screens.main.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.requestModel.UpdateReminderRequest
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.component.LoadingScreen
import com.elsarex.fitizen.ui.screens.main.profile.screenComponent.DistanceSettingDialog
import com.elsarex.fitizen.ui.screens.main.profile.screenComponent.FitizenInfoView
import com.elsarex.fitizen.ui.screens.main.profile.screenComponent.LanguageSettingDialog
import com.elsarex.fitizen.ui.screens.main.profile.screenComponent.LogoutDialog
import com.elsarex.fitizen.ui.screens.main.profile.screenComponent.UserAccountView
import com.elsarex.fitizen.ui.screens.main.profile.screenComponent.UserLogoutView
import com.elsarex.fitizen.ui.screens.main.profile.screenComponent.UserManageView
import com.elsarex.fitizen.ui.screens.main.profile.screenComponent.UserProfileCard
import com.elsarex.fitizen.ui.screens.main.profile.screenComponent.UserSupportView
import com.elsarex.fitizen.utils.AppUtil
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.optString
import com.elsarex.fitizen.utils.toIntOrFloatString
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * navController drives navigation from this tab, while appNavController is used only for the login
 * route after logout; foreHideBottomBarState is written only after a successful unit update.
 */
@Composable
fun ProfileScreen(
    foreHideBottomBarState: MutableState<Boolean>,
    navController: NavController,
    appNavController: NavHostController,
    profileViewModel: ProfileViewModel
) {
    val context = LocalContext.current
    // These values are read from preferences on every recomposition and serve only as remember
    // keys, so lang and distanceUnitValue are rebuilt from storage whenever the stored value
    // changes.
    val languageValue = SharedPreference.getLanguage(context)
    val distanceUnit = SharedPreference.getDistanceUnit(context)
    val lang =
        remember(languageValue) {
            mutableStateOf(SharedPreference.getLanguage(context))
        }
    // The key never changes, so the profile is requested once each time the screen enters
    // composition, and again whenever it returns.
    LaunchedEffect(true) {
        profileViewModel.viewUserProfile()
    }

    var openLogoutDialog by remember {
        mutableStateOf(false)
    }
    var openLangSettingDialog by remember {
        mutableStateOf(false)
    }
    var openDistanceSettingDialog by remember {
        mutableStateOf(false)
    }

    val currentUserProfileResponse = profileViewModel.userProfile.value
    // A new holder is created whenever the profile value read above changes, and that new object
    // is what re-keys the reminder LaunchedEffect further down.
    val userProfileRes =
        remember(currentUserProfileResponse) {
            mutableStateOf(profileViewModel.userProfile.value)
        }
    val isLoading = profileViewModel.isLoading.observeAsState().value

    // This starts as false and is overwritten by the reminder effect once the profile holder
    // exists.
    val isReminderOn = rememberSaveable {
        mutableStateOf(false)
    }
    val shouldShowToast = profileViewModel.shouldShowToast
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()

    // This observer is added once while the screen is in composition and removed when it leaves.
    // It only acts while the view model's flag is true.
    DisposableEffect(lifecycleOwner, shouldShowToast, profileViewModel) {
    shouldShowToast.observe(lifecycleOwner, Observer {
        // The check reads the backing field rather than the value the observer receives.
        if (profileViewModel._shouldShowToast.value == true) {
            scope.launch {
                // Reset the flag first so the toast is shown again
                appShouldShowToast.value = false
                delay(50)
                appShouldShowToast.value = true
                // Any status other than 200, including a null status, marks the toast as an error,
                // and a null message becomes an empty string.
                appIsError = profileViewModel._statusCode.value != 200
                appMessage = profileViewModel.toastMessage.value ?: ""
            }
        }
    })
        // removeObservers drops every observer this lifecycle owner has on the LiveData, not only
        // the one added above.
        onDispose { shouldShowToast.removeObservers(lifecycleOwner) }
    }

    val navigateToScreen = profileViewModel.navigateToScreen
    DisposableEffect(lifecycleOwner, navigateToScreen, appNavController) {
    navigateToScreen.observe(lifecycleOwner, Observer {
        // Any non-empty emission triggers the jump, and the emitted string is not used as the
        // route.
        if (it.isNotEmpty()) {
            appNavController.navigate("Login Screen") {
                popUpTo(0) //remove all screen from stack nav
            }
        }
    })
        onDispose { navigateToScreen.removeObservers(lifecycleOwner) }
    }

    // The flag is reset to false after handling it; that re-keys the effect, but the body then
    // skips. The token is cleared only after navigate has been called.
    LaunchedEffect(profileViewModel.isNavigateNoLogin.value) {
        profileViewModel.isNavigateNoLogin.value?.let {
            if (it) {
                navController.navigate(Screen.LoginScreen.route) {
                    popUpTo(0)
                }
                SharedPreference.clearToken(context)
                profileViewModel.isNavigateNoLogin.value = false
            }
        }
    }

    // This holds the unit that is displayed and edited in the distance dialog until the stored
    // unit changes.
    val distanceUnitValue =
        remember(distanceUnit) {
            mutableStateOf(SharedPreference.getDistanceUnit(context))
        }

    LaunchedEffect(userProfileRes) {
        // The switch counts as on only if at least one reminder entry has a non-blank timeWork.
        // For example, two entries whose times are both blank filter down to empty, so the switch
        // shows off.
        val userReminders = userProfileRes.value?.userReminders?.filter {
            !it.value.timeWork.isNullOrBlank()
        }
        if (userReminders.isNullOrEmpty()) {
            isReminderOn.value = false
        } else isReminderOn.value = true
    }

    // The flag is set back to null after handling, so the same success does not fire again. The
    // bottom-bar state is written true and then false with no suspension in between.
    LaunchedEffect(profileViewModel.isUpdateUnitSuccess.value) {
        profileViewModel.isUpdateUnitSuccess.value?.let {
            if (it) {
                distanceUnitValue.value = SharedPreference.getDistanceUnit(context)
                profileViewModel.isUpdateUnitSuccess.value = null
                foreHideBottomBarState.value = true
                foreHideBottomBarState.value = false
            }
        }
    }

    Scaffold(
        containerColor = colorResource(id = R.color.white),
    ) { _ ->
        Box(
            modifier =
                Modifier
                    .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        )
        {
            Column(
                modifier =
                    Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 52.dp)
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.profile_label),
                    color = colorResource(id = R.color.black),
                    fontSize = (18 / fontScale).sp,
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                    style = TextStyle(
                        lineHeight = (27 / fontScale).sp,
                    )
                )
                // A missing age still yields the years-old label with a leading space, and missing
                // first and last names produce a single space.
                val age = userProfileRes.value?.age ?: ""
                val yearOld = stringResource(id = R.string.years_old)
                val currentSub = userProfileRes.value?.currentSub
                UserProfileCard(
                    Modifier.padding(top = 12.dp),
                    userName = "${userProfileRes.value?.firstName ?: ""} ${userProfileRes.value?.lastName ?: ""}",
                    userAge = "$age $yearOld",
                    imageUrl = userProfileRes.value?.avatar,
                    userLevel = userProfileRes.value?.activityLevel?.title ?: "",
                    userStartDate = userProfileRes.value?.createdAt ?: "",
                    userCurrentSub = currentSub
                ) {
                    navController.navigate(Screen.ChangePackageScreen.route)
                }
                val gender = userProfileRes.value?.sex

                // A dob of "1990-05-21" splits into three parts and becomes "21 / 05 / 1990". A
                // null dob, or one with fewer than three parts, falls back to "dd / mm / "
                // followed by yob, or by "yy" when yob is null.
                val day =
                    userProfileRes.value?.dob
                        ?.split("-")
                        ?.takeIf { it.size > 2 }
                        ?.let { "${it[2]} / ${it[1]} / ${it[0]}" }
                        ?: "dd / mm / ${userProfileRes.value?.yob ?: "yy"}"

                // gender.toString() turns a null sex into the text "null" before it is mapped.
                // heightInch defaults to "0", and weight and the units default to an empty string.
                UserAccountView(
                    onEditAccountClick = { navController.navigate("Edit Profile Screen") },
                    modifier = Modifier.padding(top = 20.dp),
                    gender = AppUtil.mapGenderToString(context, gender.toString()),
                    dob = day,
                    height = userProfileRes.value?.height
                        ?.let { it.toIntOrFloatString() }
                        .optString(),
                    heightInch = (userProfileRes.value?.heightInch ?: 0).toString(),
                    weight = userProfileRes.value?.weight
                        ?.let { it.toIntOrFloatString() }
                        ?: "",
                    heightUnit = userProfileRes.value?.heightUnit ?: "",
                    weightUnit = userProfileRes.value?.weightUnit ?: ""
                )
                // Only "vn" and "zh" have their own labels, so every other stored code, including
                // an empty one, shows ENG. Locale.ROOT keeps the uppercasing independent of the
                // device locale.
                UserManageView(
                    modifier = Modifier.padding(top = 20.dp),
                    userLanguage =
                        when (lang.value) {
                            "vn" -> "VIE"
                            "zh" -> "CHI"
                            else -> "ENG"
                        },
                    distanceUnit = distanceUnitValue.value.uppercase(Locale.ROOT),
                    checked = isReminderOn.value,
                    onSwitchClick = {
                        if (isReminderOn.value) {
                            // When the switch is on, tapping it sends an update with an empty
                            // reminder list. When it is off, tapping opens the reminder screen
                            // instead of changing the switch directly.
                            profileViewModel.updateReminder(
                                UpdateReminderRequest(
                                    emptyList()
                                ),
                                true
                            )
                        } else {
                            navController.navigate("Reminder Screen")
                        }
                    },
                    onNavigateReminder = { navController.navigate("Reminder Screen") },
                    toggleLanguage = { openLangSettingDialog = true },
                    toggleDistance = { openDistanceSettingDialog = true }
                )
                // The last positional argument is true only when socialLogin equals 1.
                UserSupportView(
                    Modifier.padding(top = 20.dp),
                    navController,
                    userEmail = userProfileRes.value?.email ?: "",
                    userProfileRes.value?.socialLogin == 1
                )
                UserLogoutView(
                    lang,
                    onLogoutAccountClick = { openLogoutDialog = true },
                    modifier =
                        Modifier
                            .padding(top = 48.dp)
                )
                FitizenInfoView(modifier = Modifier.padding(top = 100.dp, bottom = 18.dp))
            }
            // The loading overlay is drawn after the Column inside the Box, so it covers the
            // content. A null isLoading is treated as not loading.
            if (isLoading == true) {
                LoadingScreen()
            }
            // Each dialog is shown only while its flag is true, so negating the flag in the
            // callbacks always closes it.
            if (openLogoutDialog) {
                LogoutDialog(
                    onLogout = {
                        openLogoutDialog = !openLogoutDialog
                        profileViewModel.onLogout()
                    },
                    onCloseDialog = {
                        openLogoutDialog = !openLogoutDialog
                    }
                )
            }
            if (openLangSettingDialog) {
                // lang holds the tentative choice while the dialog is open. Dismissing restores
                // the stored language, while applying calls updateUnit with the current distance
                // unit and the new language only if it differs from storage.
                LanguageSettingDialog(
                    onDismiss = {
                        openLangSettingDialog = !openLangSettingDialog
                        lang.value = SharedPreference.getLanguage(context)
                    },
                    onApply = {
                        openLangSettingDialog = !openLangSettingDialog
                        if (SharedPreference.getLanguage(context) != lang.value) {
                            profileViewModel.updateUnit(
                                distanceUnitValue.value.lowercase(Locale.ROOT),
                                lang.value
                            )
                        }
                    },
                    onLanguageSelected = { langValue ->
                        lang.value = langValue
                    },
                    selectedValue = lang.value,
                )
            }
            if (openDistanceSettingDialog) {
                // This dialog has no separate apply action. On dismissal the selected unit is
                // compared with the stored one without regard to case, and updateUnit is called
                // only when they differ. The success effect above then reloads the stored unit.
                DistanceSettingDialog(onDismiss = {
                    openDistanceSettingDialog = !openDistanceSettingDialog
                    if (SharedPreference.getDistanceUnit(context).lowercase(Locale.ROOT) != distanceUnitValue.value.lowercase(
                            Locale.ROOT
                        )
                    ) {
                        profileViewModel.updateUnit(
                            distanceUnitValue.value.lowercase(Locale.ROOT),
                            lang.value
                        )
                    }
                }, onDistanceSelected = { value ->
                    distanceUnitValue.value = value
                }, selectedValue = distanceUnitValue.value)
            }
        }
    }
}
