/*
 * Shows a screen where the user keeps their plan or switches between a free plan and a paid plan,
 * with ChangeSubscriptionViewModel handling billing and the server calls. On every composition the
 * stored current plan id is turned into one of two local SubscriptionModel entries, and the user's
 * pick is kept in remembered state. Effects keyed on view model values do four things: new
 * purchases are sent for verification, the end of loading re-enables the buy button, toast flags
 * are copied to the app-wide toast globals, and success flags pop the back stack and are then
 * cleared. The button's action depends on both plans: free to paid launches billing, paid to free
 * opens a warning dialog whose confirm cancels the subscription, and an unchanged plan just goes
 * back.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.changeSubscription

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.SubscriptionModel
import com.elsarex.fitizen.data.model.requestModel.VerifyIPARequest
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.component.AppButton
import com.elsarex.fitizen.ui.component.LoadingScreen
import com.elsarex.fitizen.ui.screens.main.profile.screenComponent.ChangeSubsWarningDialog
import com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.userSubscription.SubscriptionItem
import com.elsarex.fitizen.ui.screens.root.MainActivity
import com.elsarex.fitizen.ui.screens.root.createLanguageContext
import com.elsarex.fitizen.utils.getFontScale
import kotlinx.coroutines.delay

@Composable
fun ChangeSubscriptionScreen(
    navController: NavHostController,
    model: ChangeSubscriptionViewModel = hiltViewModel()
) {
    // The hard cast throws if this screen is hosted by any other activity; the MainActivity
    // instance is what launchBillingFlow, verifyIPA and cancelSubscription receive.
    val localConText = LocalContext.current as MainActivity
    val context = localConText as Context
    val currentSubId = SharedPreference.getUserCurrentSub(context)

    // Any non-empty stored id counts as the paid plan: null or "" gives index 0 (id 1, free), and
    // any other string gives index 1 (id 2, paid).
    var currentSubsIndex = if(currentSubId.isNullOrEmpty()) 0 else 1

    // The fallback price is only used as the argument of the _5_month format string on the paid
    // entry.
    val subsPrice = SharedPreference.getSubsPrice(context) ?: "$3"
    val subscriptionDialog = remember {
        mutableStateOf(false)
    }
    val selectedLanguage = SharedPreference.getLanguage(context)

    // This context is supplied through CompositionLocalProvider below, so resources resolved
    // inside that block use the selected language.
    val languageContext = createLanguageContext(context, selectedLanguage)

    // The list order must match currentSubsIndex, and the ids 1 and 2 are the values that every
    // branch below tests.
    var subscriptions = listOf(
        SubscriptionModel(
            id = 1,
            name = stringResource(R.string.free_package),
            price = stringResource(R.string._0),
            isRecommended = false,
            subscriptionList =  listOf(
                stringResource(R.string.create_up_to_3_custom_workouts_per_month),
                stringResource(R.string.weather_api_integration_for_outdoor_workouts),
                stringResource(R.string.ads_are_displayed_during_use)
            )
        ),
        SubscriptionModel(
            id = 2,
            name = stringResource(R.string.essential_subscription),
            price = stringResource(R.string._5_month, subsPrice),
            isRecommended = true,
            subscriptionList =  listOf(
                stringResource(R.string.access_to_customize_program_creation_feature),
                stringResource(R.string.access_to_unlimited_customize_workout_creation_feature),
                stringResource(R.string.ad_free_experience),
                stringResource(R.string.weather_api_for_outdoor_workout_suggestions)
            )
        )
    )
    val currentSubscription = subscriptions[currentSubsIndex]

    // The pick starts as the current plan, so on first display the button offers to keep it;
    // remember keeps later taps across recompositions.
    var selectedSubscription = remember {
        mutableStateOf(subscriptions[currentSubsIndex])
    }

    val purchases by model.purchase.collectAsState()
    // This flag blocks a second billing launch while one is in progress; the isLoading effect
    // clears it.
    var isClickGetSubsBtn = remember{
        mutableStateOf(false)
    }

    // Keyed on Unit, so the subscription details are fetched once when the screen enters
    // composition.
    LaunchedEffect(Unit){
        model.getSubscriptionDetail()
    }

    // This runs each time the purchases list changes, but only while the user is on the free plan,
    // and it only looks at the first purchase and only if it is not yet acknowledged; that
    // purchase's token, time and first product are sent for verification.
    LaunchedEffect(purchases) {
        if(currentSubscription.id == 1 && purchases.isNotEmpty() && !purchases[0].isAcknowledged) {
            val purchase = purchases[0]
            model.verifyIPA(
                VerifyIPARequest(
                productId = purchase.packageName,
                planId = purchase.products[0],
                transactionDate = purchase.purchaseTime,
                transactionReceipt = purchase.purchaseToken
                ),localConText
            )
        }
    }

    // When loading turns false, whether it succeeded or failed, the buy button can be pressed
    // again.
    LaunchedEffect(model.isLoading.value) {
        if(!model.isLoading.value)
            isClickGetSubsBtn.value = false
    }
    LaunchedEffect(model.shouldShowToast.value) {
        if(model.shouldShowToast.value){

            // If no status code is set, no toast is shown, but the flag and message are still
            // cleared below so the effect does not fire again.
            model._statusCode.value?.let {
                // The value is set to false, then there is a 50 ms pause, then it is set to true,
                // so anything watching the value sees a change even if a toast was already
                // showing.
                appShouldShowToast.value = false
                delay(50)
                appShouldShowToast.value = true
                // For example, a status code of 200 shows a normal toast, and 400 or 500 shows an
                // error toast.
                appIsError = it != 200
                appMessage = model.toastMessage.value
            }
            model._shouldShowToast.value = false
            model.toastMessage.value =""
        }
    }

    LaunchedEffect(model.confirmIPASuccess.value) {
        if(model.confirmIPASuccess.value){
            // Purchases are reset before leaving so that the purchases effect cannot verify the
            // same purchase again.
            model.resetPurchase()
            navController.popBackStack()
            model.confirmIPASuccess.value = false
        }
    }

    // After a cancellation succeeds the screen closes, and the flag is cleared so that a later
    // visit does not close at once.
    LaunchedEffect(model.cancelSuccess.value) {
        if(model.cancelSuccess.value){
            navController.popBackStack()
            model.cancelSuccess.value = false
        }
    }

    CompositionLocalProvider(LocalContext provides languageContext) {

        Scaffold(containerColor = colorResource(id = R.color.app_main_color)) { _ ->
            Box(
                modifier = Modifier.fillMaxSize()
            ){
                // The background is stretched to fill the screen and drawn under the content
                // column.
                Image(
                    painter = painterResource(id = R.drawable.app_main_background),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                Column(
                    modifier = Modifier
                        .padding(top = 52.dp)
                        .padding(horizontal = 16.dp)
                        .imePadding(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    ChangeUserSubscriptionHeaders(navController)

                    Text(
                        text = stringResource(R.string.keep_or_change_your_package_here),
                        modifier = Modifier.padding(start = 40.dp, bottom = 24.dp),
                        style = TextStyle(
                            color = colorResource(id = R.color.calendar_background_color),
                            fontSize = 14.sp / getFontScale(),
                            fontWeight = FontWeight.W400,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            letterSpacing = 0.5.sp / getFontScale(),
                            lineHeight = 20.sp / getFontScale()
                        )
                    )

                    LazyColumn(
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // Selection is decided by comparing ids, so a plan item stays highlighted
                        // even after the list is rebuilt with new objects.
                        items(subscriptions.size){
                            SubscriptionItem(
                                isSelected = subscriptions[it].id == selectedSubscription.value!!.id,
                                subscriptionItem = subscriptions[it],
                                onSubscriptionChange = {
                                    selectedSubscription.value = subscriptions[it]
                                }
                            )
                        }
                      item {
                          // While availableFunction is false, the button shows the view model's
                          // message and is also disabled through enable.
                          val buttonText = if (!model.availableFunction.value) {
                              model.buttonMessage.value
                          } else {
                              // For example, current free with paid selected gives the get text;
                              // selecting the current plan gives the keep text.
                              if(currentSubscription.id != selectedSubscription.value.id){
                                  stringResource(id = R.string.get, selectedSubscription.value.name)
                              }else{
                                  stringResource(id = R.string.keep, selectedSubscription.value.name)
                              }
                          }
                          AppButton(
                              text = buttonText,
                              onClick = {
                                  when (currentSubscription.id) {
                                      1 -> {
                                          if (selectedSubscription.value.id == 2) {
                                              // The click guard stops repeated taps from opening
                                              // several billing flows before loading starts.
                                              if(!isClickGetSubsBtn.value) {
                                                  model.launchBillingFlow(localConText)
                                                  isClickGetSubsBtn.value = true
                                              }
                                          } else {
                                              navController.popBackStack()
                                          }
                                      }
                                      2 -> {
                                          if (selectedSubscription.value.id == 1) {
                                              // Downgrading does not cancel straight away; the
                                              // user must first confirm in
                                              // ChangeSubsWarningDialog.
                                              subscriptionDialog.value = true
                                          } else {
                                              navController.popBackStack()
                                          }
                                      }
                                  }
                              },
                              modifier = Modifier.padding(top = 40.dp),
                              enable = model.availableFunction.value
                          )
                      }
                      // With only ids 1 and 2, this condition holds exactly when the user is on
                      // paid and has selected free, the same case that opens the dialog.
                      if(currentSubscription.id != 1 && selectedSubscription.value.id != 2) {
                          item {
                              ChangeToFreeWarning()
                          }
                      }
                    }
                }
            }
            // The dialog shows the subscription end date from the view model; confirming starts
            // the cancellation and closes the dialog, and the cancelSuccess effect later pops the
            // screen.
            if(subscriptionDialog.value) {
                ChangeSubsWarningDialog(
                    model.subsDateEnd.value,
                    onChange = {
                        model.cancelSubscription(localConText)
                        subscriptionDialog.value = false
                    },
                    onCancel = {
                        subscriptionDialog.value = false
                    }
                )
            }
            // LoadingScreen is drawn last in the Scaffold content, so it sits above the form and
            // the dialog content.
            if (model.isLoading.value) {
                LoadingScreen()
            }
        }
    }
}

/**
 * Draws a back arrow that pops the navigation stack, next to the screen title.
 */
@Composable
fun ChangeUserSubscriptionHeaders(navController: NavHostController) {

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = {
                navController.popBackStack()
            },
            modifier = Modifier
                .padding(end = 8.dp)
                .size(32.dp)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_left),
                contentDescription = "go back",
                modifier = Modifier.fillMaxSize(),
                tint = colorResource(id = R.color.white),
            )
        }
        Text(
            text = stringResource(R.string.change_your_plan),
            color = colorResource(id = R.color.white),
            fontSize = 24.sp / getFontScale(),
            fontWeight = FontWeight.W700,
            fontFamily = FontFamily(Font(R.font.inter_medium)),
            style = TextStyle(
                lineHeight = 32.sp / getFontScale()
            )
        )
    }
}

/**
 * Draws a fixed icon and a notice; ChangeSubscriptionScreen adds it only when a downgrade to the
 * free plan is selected.
 */
@Composable
fun ChangeToFreeWarning() {
    Row(
        modifier = Modifier.padding(top = 32.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(id =  R.drawable.ic_danger_circle),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = colorResource(id = R.color.tan_hide)
        )

        Text(
            text = stringResource(R.string.changing_the_subscription_package_may_affect_your_current_workout_data),
            color = colorResource(id = R.color.calendar_loading_bar_color),
            fontSize = 12.sp / getFontScale(),
            style = TextStyle(
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                letterSpacing = 0.4.sp / getFontScale(),
                lineHeight = 18.sp / getFontScale()
            )
        )
    }
}
