/*
 * Drives the Profile screen and its sub-screens through MainActivity from demo's saved login. Each
 * job checks three things: the screen, the server store's user and what SharedPreference keeps.
 * The helpers act as a user would. They click texts, type into the set-text fields by index, turn
 * picker wheels with slow drags and answer the activities the app starts for a result, such as
 * permission requests and the gallery. Several jobs end by logging in again on the Login screen or
 * by querying the server with the old token. The last tests check the height and reminder
 * conversions directly, with no screen.
 */
package com.elsarex.fitizen

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.ui.screens.root.changeLanguage
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityType
import com.elsarex.fitizen.utils.toCm
import com.elsarex.fitizen.utils.toFeetInch
import com.elsarex.fitizen.utils.toLocalTime
import com.elsarex.fitizen.utils.toReminderFormat
import com.elsarex.fitizen.data.model.requestModel.Reminder
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Profile and its sub-screens, from MainActivity with demo's saved login. */
class ProfileJobsTest : AppTestBase() {
    private fun text(id: Int, vararg args: Any) = context.getString(id, *args)
    /**
     * Read fresh on each use, so edits the app sends through the server show up in later asserts.
     */
    private val demo get() = server.store.users.first { it.id == 1 }
    /**
     * Always matches substrings, so "Dana" is found inside "Dana User" and "MI" inside a longer
     * label.
     */
    private fun shows(s: String) = compose.onAllNodesWithText(s, substring = true).fetchSemanticsNodes().isNotEmpty()
    /**
     * [rounds] is how long to settle after the click; screens that call the server get 10 or 12
     * rounds.
     */
    private fun click(s: String, rounds: Int = 6) = compose.onAllNodesWithText(s).onFirst().run {
        runCatching { performScrollTo() } // rows below the fold of a scrolled column
        performClick(); settle(rounds)
    }
    /**
     * [field] counts the screen's editable fields from the top. Clearing first stops new input
     * from joining onto the old value.
     */
    private fun type(field: Int, s: String) = compose.onAllNodes(hasSetTextAction())[field].run {
        performTextClearance(); performTextInput(s)
    }

    /** Turns wheel [index] of a picker by [rows] rows with a slow drag, as a finger does. */
    private fun turnWheel(index: Int, rows: Int) = compose.onAllNodes(hasScrollToIndexAction(), useUnmergedTree = true)[index].performTouchInput {
        // The drag spans rows × height / 7: positive rows drag upward, negative rows downward.
        // Done over 3000 ms, it avoids a fling carrying the wheel past the target row.
        swipe(center, center - Offset(0f, rows * height / 7f), durationMillis = 3000)
    }

    /** Answers the activity the app started for a result (a system dialog or picker) as the user would. */
    private fun answer(result: (Intent) -> Intent) {
        scenario!!.onActivity { activity ->
            val request = generateSequence { shadowOf(activity).nextStartedActivityForResult }.last() // the latest
            // Delivers RESULT_OK with the intent [result] builds from the request, as the system
            // dialog or picker would.
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result(request.intent))
        }
        settle()
    }

    /**
     * Grants or denies every permission that was asked for: result 0 is
     * PackageManager.PERMISSION_GRANTED and -1 is PERMISSION_DENIED, one entry per name.
     */
    private fun answerPermissions(granted: Boolean) = answer { ask ->
        val names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { if (granted) 0 else -1 })
    }

    /**
     * Returns the token it saved, so a test can query the server with it after logging out.
     */
    private fun openProfile(token: String = loginToken("demo@fitizen.app", "Password1!")): String {
        saveLogin(token, completeRegister = true)
        launch()
        settle(10)
        click(text(R.string.profile_screen), 10)
        return token
    }

    /** Logs in on the Login screen the app shows and checks that Main opened. */
    private fun logInOnScreen(email: String, password: String) {
        type(0, email); type(1, password)
        click(text(R.string.login_button), 12)
        assertTrue(shows(text(R.string.workout_screen)))
        // The token now saved must be one the server issued to demo.
        assertEquals(demo.id, server.store.tokens[SharedPreference.getToken(context)])
    }

    /**
     * Reads only the status code, which HttpURLConnection returns without throwing on 401, so a
     * refused token yields 401 here.
     */
    private fun status(token: String): Int =
        (URL(server.baseUrl + "api/user/view-profile").openConnection() as HttpURLConnection).run {
            setRequestProperty("Authorization", "Bearer $token"); responseCode
        }

    // ---- one test a job ----

    @Test
    fun profileCardDistanceReminderSwitchAndLanguage() {
        openProfile()
        assertTrue(shows("Demo User") && !shows(text(R.string.essential))) // a Free account
        click(text(R.string.distance))
        click(text(R.string.miles))
        compose.onRoot().performTouchInput { click(Offset(10f, 10f)) } // the backdrop closes the dialog
        settle(8)
        // The unit change is checked in three places: the server's user, the saved preference and
        // the card label.
        assertEquals("mi", demo.distance_unit)
        assertEquals("mi", SharedPreference.getDistanceUnit(context).lowercase())
        assertTrue(shows("MI"))
        // The first toggle on the Profile screen; turning it off leaves the server with no
        // reminders.
        compose.onAllNodes(isToggleable()).onFirst().performClick() // reminders on → off
        settle(8)
        assertTrue(demo.reminders.isEmpty())
        click(text(R.string.language))
        click(text(R.string.vietnamese))
        click(text(R.string.apply), 10)
        assertEquals("vn", demo.language)
    }

    @Test
    fun editProfileSavesEveryFieldAndProfileShowsThem() {
        openProfile()
        click(text(R.string.edit_label), 10)
        type(0, "Dana")
        click(text(R.string.female))
        // Taps 10 dp to the left of the label's node, halfway down its height, where the check box
        // sits.
        compose.onAllNodesWithText("Intermediate").onFirst() // its check box, left of the label
            .performTouchInput { click(Offset(-10.dp.toPx(), height / 2f)) }
        click("FT") // 176 cm → 5 ft 9 in
        click("1995")
        turnWheel(2, -5) // the year wheel: 1995 → 1990
        settle(8)
        compose.onAllNodesWithText(text(R.string.save)).onLast().performClick() // the dialog's, over the header's
        settle()
        // A 4 × 4 PNG in the cache folder for the gallery pick to return.
        val picture = File(context.cacheDir, "gallery.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        answerPermissions(false) // the location question MainActivity asked at start: one request at a time
        click(text(R.string.upload_photo))
        answerPermissions(true) // the media permission
        answer { Intent().setData(Uri.fromFile(picture)) } // the gallery: the user picks the picture
        click(text(R.string.edit_profile_button_text), 12)
        with(demo) {
            // Only the year wheel moved, so month and day 06-15 carry over from the picker's 1995
            // date. Ticking Intermediate gives level 2, and female is stored as 0.
            assertEquals(listOf("Dana", 0, 2, "ft", 5.0, "9", "1990-06-15"),
                listOf(first_name, sex, activity_level_id, height_unit, height, height_inch, dob))
            assertNotNull(avatar)
        }
        assertTrue(shows("Dana User"))
        assertTrue(shows(text(R.string.female)))
    }

    @Test
    fun editProfileWithoutABirthDateSendsNone() {
        // A user with no birth date; the save must keep it null.
        demo.dob = null
        openProfile()
        click(text(R.string.edit_label), 10)
        type(0, "Dana")
        click(text(R.string.edit_profile_button_text), 12)
        assertEquals("Dana", demo.first_name)
        assertEquals(null, demo.dob) // not the picker's placeholder
    }

    @Test
    fun remindersPerWeekdaySaveAndShowAgainOnReopening() {
        openProfile()
        compose.onAllNodesWithText(text(R.string.reminder)).onFirst().performClick()
        settle(8)
        assertTrue(shows("07:00 AM")) // Monday, from the server
        click("00:00 AM") // Tuesday
        turnWheel(0, 8); turnWheel(1, 5) // 12 → 08 hours, 00 → 05 minutes
        settle(8)
        click(text(R.string.save))
        compose.onAllNodes(isToggleable())[1].performClick() // Tuesday on
        settle(8)
        // Monday keeps the 07:00 it came with from the server. Tuesday gets 08:05 from the wheels
        // once switched on.
        assertEquals(mapOf(1 to "07:00", 2 to "08:05"), demo.reminders.associate { it.day to it.time })
        // Closing and relaunching proves the times come back from the server, not from screen
        // state kept in memory.
        scenario!!.close()
        launch(); settle(10)
        click(text(R.string.profile_screen), 10)
        compose.onAllNodesWithText(text(R.string.reminder)).onFirst().performClick()
        settle(8)
        assertTrue(shows("08:05 AM") && shows("07:00 AM"))
    }

    @Test
    fun securityShowsTheEmailAndHidesTheOldPasswordForGoogle() {
        demo.social_login = 1 // a Google account without a password
        demo.password = ""
        // The password is empty, so loginToken cannot sign in; the token is issued straight from
        // the store instead.
        openProfile(server.store.issueToken(demo))
        click(text(R.string.secutity))
        assertTrue(shows("demo@fitizen.app"))
        click(text(R.string.security_password_label))
        assertFalse(shows(text(R.string.old_password_label)))
        // Only two fields, new and confirm, since the old-password field is hidden for this
        // account.
        type(0, "Password2!"); type(1, "Password2!")
        click(text(R.string.forgot_password_button_label), 10)
        assertTrue(shows(text(R.string.success_change_password)))
        assertEquals("Password2!", demo.password)
    }

    @Test
    fun changeEmailWithTheOtpThenLogInWithTheNewAddress() {
        openProfile()
        click(text(R.string.secutity))
        click(text(R.string.security_email_label))
        type(0, "dana@fitizen.app")
        click(text(R.string.new_email_button_label), 10)
        // The code the server issued for the new address, read through otpFor.
        type(0, otpFor("dana@fitizen.app"))
        click(text(R.string.otp_verification_button_label), 10)
        assertTrue(shows(text(R.string.success_change_email)))
        assertEquals("dana@fitizen.app", demo.email)
        click(text(R.string.success_reset_password_button), 10)
        logInOnScreen("dana@fitizen.app", "Password1!")
    }

    @Test
    fun changePasswordWrongOldShowsTheErrorThenSucceeds() {
        openProfile()
        click(text(R.string.secutity))
        click(text(R.string.security_password_label))
        type(0, "Wrong123!"); type(1, "Password2!"); type(2, "Password2!")
        click(text(R.string.forgot_password_button_label), 10)
        // appMessage holds the app's last message, here the server's refusal text.
        assertTrue(appMessage.contains("current password is incorrect"))
        assertEquals("Password1!", demo.password)
        type(0, "Password1!")
        click(text(R.string.forgot_password_button_label), 10)
        assertTrue(shows(text(R.string.success_change_password)))
        click(text(R.string.success_reset_password_button), 10)
        logInOnScreen("demo@fitizen.app", "Password2!")
    }

    @Test
    fun essentialThroughBillingStaysUnpaidOnTheFreePlan() {
        openProfile()
        click(text(R.string.change_package), 10)
        val essential = text(R.string.essential_subscription)
        // The free plan's "keep" label shows that the account is on Free.
        assertTrue(shows(text(R.string.keep, text(R.string.free_package))))
        // The store's price, stored by MainActivity's billing observer, is the one the card shows.
        assertTrue(SharedPreference.getSubsPrice(context) == "$4.99" && shows(text(R.string._5_month, "$4.99")))
        click(essential)
        click(text(R.string.get, essential), 10)
        // The server records plan 1, while the local current-sub preference stays empty.
        assertEquals(1, demo.current_sub)
        assertTrue(SharedPreference.getUserCurrentSub(context).isNullOrEmpty())
        assertTrue(shows(text(R.string.change_your_plan)))
    }

    @Test
    fun paidToFreeShowsTheWarningDialogAndCancels() {
        demo.current_sub = 2 // a paid account, set by the test only
        openProfile()
        click(text(R.string.change_package), 10)
        click(text(R.string.free_package))
        assertTrue(shows(text(R.string.changing_the_subscription_package_may_affect_your_current_workout_data)))
        click(text(R.string.get, text(R.string.free_package)))
        assertTrue(shows(text(R.string.do_you_want_to_change_your_subscription)))
        click(text(R.string.change_now), 10)
        // The free plan's change is confirmed on the server as plan 1.
        assertEquals(1, demo.current_sub)
    }

    @Test
    fun logOutClearsTheLoginAndTheServerRefusesTheOldToken() {
        val token = openProfile()
        // A saved run goal, to check that logout does not leave it for the next user.
        SharedPreference.setExpectDistance(context, "5000", ActivityType.RUNNING) // a run goal, as the goal screen keeps it
        click(text(R.string.logout))
        // Index 1 picks the dialog's "log out" button over the Profile row of the same text.
        compose.onAllNodesWithText(text(R.string.log_out))[1].performClick() // the dialog's button
        settle(10)
        screenshot("logout")
        assertTrue(shows(text(R.string.login_button)))
        assertTrue(SharedPreference.getToken(context).isNullOrEmpty())
        assertTrue(SharedPreference.getUserCurrentSub(context) == null)
        assertEquals(null, SharedPreference.getExpectDistance(context, ActivityType.RUNNING)) // not left to the next user
        // The server no longer accepts the token the session used.
        assertEquals(401, status(token))
    }

    // ---- the rules the jobs rest on ----

    @Test
    fun passwordRulesOnChangePassword() {
        openProfile()
        click(text(R.string.secutity))
        click(text(R.string.security_password_label))
        // A new password under 8 characters is refused first; the mismatched confirmation is tried
        // next.
        type(0, "Password1!"); type(1, "short"); type(2, "short")
        click(text(R.string.forgot_password_button_label), 10)
        assertTrue(appMessage.contains("at least 8"))
        type(1, "Password2!"); type(2, "Password3!")
        click(text(R.string.forgot_password_button_label), 10)
        assertTrue(appMessage.contains("confirmation does not match"))
        assertEquals("Password1!", demo.password)
        assertFalse(shows(text(R.string.success_change_password)))
    }

    @Test
    fun emailRulesOnChangeEmail() {
        openProfile()
        click(text(R.string.secutity))
        click(text(R.string.security_email_label))
        type(0, "not-an-email")
        click(text(R.string.new_email_button_label), 10)
        assertTrue(appMessage.contains("valid email"))
        type(0, "new@fitizen.app")
        click(text(R.string.new_email_button_label), 10)
        // A well-formed address that another user already has is refused, so no OTP step opens.
        assertTrue(appMessage.contains("already been taken"))
        assertFalse(shows(text(R.string.otp_verification_button_label)))
        assertEquals("demo@fitizen.app", demo.email)
    }

    @Test
    fun heightConversionBetweenCentimetresAndFeet() {
        // 176 cm / 2.54 = 69.29 in, which is 5 ft 9 in after dropping the fraction; 182.88 cm is
        // exactly 72 in, or 6 ft 0 in.
        assertEquals("5" to "9", toFeetInch(176f))
        assertEquals("6" to "0", toFeetInch(182.88f))
        // 69 in × 2.54 = 175.26, which gives 175 cm; 72 in × 2.54 = 182.88, which gives 183 cm, so
        // a round trip from 176 cm comes back 1 cm short.
        assertEquals(175, toCm(5 to 9))
        assertEquals(183, toCm(6 to 0))
    }

    @Test
    fun reminderTimesFromTheServerToTheRequest() {
        // Server "HH:mm:ss" → shown "hh:mm a" → sent "HH:mm", with Vietnamese chosen too; days Monday 1 … Sunday 7.
        listOf("vn", "en").forEach { language ->
            changeLanguage(context, language)
            // Midnight hours show as 12 AM, as 00:15:00 → 12:15 AM does.
            assertEquals(listOf("07:00 AM", "07:30 PM", "12:15 AM"), listOf("07:00:00", "19:30:00", "00:15:00").map { it.toReminderFormat() })
            assertEquals(listOf("07:00", "19:30", "00:15"), listOf("07:00 AM", "07:30 PM", "12:15 AM").map { it.toLocalTime().toString() })
        }
        // Day names must match exactly: lowercase "monday" gives null.
        assertEquals(listOf(1, 2, 7, null), listOf("Monday", "Tuesday", "Sunday", "monday").map { Reminder.getWeekIndex(it) })
    }
}
