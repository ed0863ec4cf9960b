/*
 * Runs Home screen jobs against the test server from a signed-in demo session. JobsTestBase logs
 * demo in before each test and clears the shared current location. It also offers helpers that
 * call the server's API, add finished records, click a text and look for a text on screen. Each
 * HomeJobsTest test seeds the server's store with finished workouts, notifications, a schedule or
 * a device location, then launches MainActivity and taps through the Compose tree. It checks both
 * what the screen shows and what the store now holds. The push tests instead build MainActivity's
 * launch intent or drive MyFirebaseService directly, then check the token the store received and
 * the notification that was posted.
 */
package com.elsarex.fitizen

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.elsarex.fitizen.service.MyFirebaseService
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.currentLocation
import com.elsarex.fitizen.ui.screens.root.MainActivity
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.time.Instant
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.Process

/** Helpers of the Home and Progress job tests: demo's saved login, the stand-in's API and records. */
abstract class JobsTestBase : AppTestBase() {
    lateinit var token: String
    /**
     * Looked up again on every read, so a test's changes to the store's user are seen here; the !!
     * throws if the demo user is missing from the store.
     */
    val demo get() = server.store.userByEmail("demo@fitizen.app")!!

    fun text(id: Int, vararg args: Any) = context.getString(id, *args)

    @Before
    fun demoLogin() {
        // currentLocation is a top-level value that outlives a test, so it is cleared before each
        // one to keep a location from leaking into the next test.
        currentLocation = null
        // Runs before every test, so each test starts with a fresh token that api() sends and that
        // the app finds saved as a completed registration.
        token = loginToken("demo@fitizen.app", "Password1!")
        saveLogin(token, completeRegister = true)
    }

    /**
     * Launches MainActivity and settles for 10 rounds, so the first screen's loads have reached
     * the test server before the test looks.
     */
    fun start() = launch().also { settle(10) }

    /** Calls the stand-in as the app does and gives the envelope's data. */
    fun api(path: String, body: String? = null): JsonObject {
        val c = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        c.setRequestProperty("Content-Type", "application/json")
        // A body turns the request into a POST with that JSON written out; without one it stays a
        // GET.
        if (body != null) { c.requestMethod = "POST"; c.doOutput = true; c.outputStream.use { it.write(body.toByteArray()) } }
        // Keeps only the envelope's "data" and returns an empty JsonObject when it is missing or
        // not an object, so callers index without null checks. An error status makes inputStream
        // throw, which fails the test.
        return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject["data"]?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    }

    /** Starts and finishes "Beginner Full Body" (3 sets of squats) through the stand-in's API. */
    fun finishWorkout() {
        // The start call's user_progress_day id is what the finish call needs, so the two calls
        // must run in this order.
        val id = api("api/user/workout/start", """{"workout_id":101}""")["user_progress_day"].asJsonObject["id"].asInt
        api("api/user/program/workout/finish",
            """{"user_progress_day_id":$id,"intensity_rate":3,"detail_exercise":[{"exercise_id":7,"total_set":3,"total_duration":90}]}""")
    }

    /** A finished record [daysAgo] days back: kind 0 "Beginner Full Body", 1 a 2 km run. */
    fun record(daysAgo: Long, kind: Int = 0) {
        // For example, daysAgo = 3 gives a start three days before now, and the end is 600 seconds
        // later, which matches the duration.
        val start = Instant.now().minus(daysAgo, ChronoUnit.DAYS)
        // Kind 0 is tied to workout 101 with no distance. Any other kind has no workout and 2000
        // m.
        server.store.processes += Process(server.store.newId(), demo.id, kind, if (kind == 0) 101 else null, null, null, start).apply {
            duration = 600; kcal = 50.0; distance = if (kind == 0) 0 else 2000; completed = true; end = start.plusSeconds(600)
        }
    }

    /**
     * Takes the first node that both shows [s] and can be clicked, so a text that appears in a
     * title as well as on a button hits the button.
     */
    fun clickText(s: String) = compose.onAllNodes(hasText(s) and hasClickAction()).onFirst().let { node ->
        runCatching { node.performScrollTo() } // only inside a scrolling column
        node.performClick()
        settle()
    }
    /**
     * Exact match by default; substring = true also finds [s] inside longer text.
     */
    fun shows(s: String, substring: Boolean = false) = compose.onAllNodesWithText(s, substring).fetchSemanticsNodes().isNotEmpty()
}

/** Home dashboard, weather card, day statistics, notifications, push messages. */
class HomeJobsTest : JobsTestBase() {
    /**
     * Titles run from "Note 1" to "Note n", in the order they are added to the store.
     */
    private fun addNotifications(n: Int) = (1..n).forEach {
        server.store.notify(demo, "Note $it", "Body of note $it, long enough to wrap onto a second line of the notification row.")
    }

    private val bell = hasClickAction() and hasContentDescription("")

    @Test
    fun homeShowsDashboardFiguresFromFinishedWorkouts() {
        finishWorkout()
        start()
        val home = api("api/user/dashboard")
        val ex = home["goals"].asJsonObject["exercises"].asJsonObject
        assertTrue(shows(text(R.string.hey) + ", Demo User!"))
        // Built from the dashboard API's own figures, so the check follows whatever the server
        // counted for the finished workout.
        assertTrue(shows("${ex["actual_number_exercise"].asInt}/${ex["expect_number_exercise"].asInt}"))
        assertTrue(shows("${home["progress"].asJsonObject["date_complete_percent"].asInt}% ${text(R.string.complete)}!"))
        assertTrue(shows("Beginner Full Body"))
        // Recent workouts' "View all" opens the history.
        clickText(text(R.string.view_all_label))
        compose.onNodeWithText(text(R.string.history)).assertExists()
    }

    @Test
    fun languageMenuStoresTheChoiceAndReloads() {
        start()
        clickText("ENG")
        clickText(text(R.string.vietnamese))
        clickText(text(R.string.apply))
        settle(8)
        assertEquals("vn", SharedPreference.getLanguage(context))
        assertTrue(shows("VIE"))
    }

    @Test
    fun weatherCardComesFromTheDeviceLocation() {
        // The permission is granted, location turned on and a GPS fix set before launch, so the
        // Home screen finds a last known location when it starts.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = context.getSystemService(LocationManager::class.java)
        shadowOf(lm).setLocationEnabled(true)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 21.03; longitude = 105.83 })
        start()
        // The card title shows the fix as 21.03N, 105.83E.
        assertTrue(shows("Outdoor weather · 21.03N, 105.83E"))
        compose.onNode(hasText("Outdoor weather", substring = true) and hasClickAction()).performClick(); settle()
        assertTrue(shows("Humidity") && shows("Precipitation") && shows("AQI"))
    }

    @Test
    fun calendarDayOpensItsStatisticsOrTheScheduledWorkout() {
        finishWorkout()
        start()
        // Today's day number on the calendar; workout figures appear because finishWorkout ran
        // today.
        clickText(LocalDate.now().dayOfMonth.toString())
        settle(8)
        assertTrue(shows(text(R.string.training_result)))
        assertTrue(shows("Beginner Full Body"))
    }

    @Test
    fun todaysGoalOpensTheScheduledProgramWorkout() {
        // All seven days are scheduled, so the test passes on any weekday it runs.
        demo.schedule = (1..7).toList() // today is a training day of "Fresh Start"
        start()
        clickText(text(R.string.exercises).uppercase())
        settle(10)
        assertTrue(shows("Beginner Full Body"))
    }

    @Test
    fun notificationsPageAndOpeningOneMarksItRead() {
        // Twelve notes, so page 1 holds Note 12 but not Note 2, as the next check asserts.
        addNotifications(12)
        start()
        compose.onAllNodes(bell).onFirst().performClick()
        settle(8)
        assertTrue(shows("Note 12") && !shows("Note 2"))
        // Scrolling to the end loads the second page, once.
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(1)
        settle(10)
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(2)
        settle()
        // Each of Note 1 and Note 2 must appear exactly once, so page 2 was appended once, not
        // twice.
        assertEquals(listOf(1, 1), (1..2).map { compose.onAllNodesWithText("Note $it").fetchSemanticsNodes().size })
        compose.onNodeWithText("Note 1").performClick()
        settle(10)
        // Only the opened note is marked read in the store; the other eleven stay unread.
        assertEquals(listOf("Note 1"), server.store.notifications.filter { it.read == 1 }.map { it.title })
        // The list reloads from page 1, and its end brings page 2 again (not page 3).
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(1)
        settle(10)
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(1)
        settle()
        assertTrue(shows("Note 2"))
    }

    @Test
    fun deleteSelectedThenDeleteAllEmptiesTheList() {
        addNotifications(3)
        start()
        compose.onAllNodes(bell).onFirst().performClick()
        settle(8)
        // The select icon is the header's second button, beside the title.
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText(text(R.string.notification))), useUnmergedTree = true)[1].performClick()
        settle()
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Note 2")), useUnmergedTree = true).onFirst().performClick()
        settle()
        clickText(text(R.string.delete_number, 1))
        clickText(text(R.string.delete))
        settle(8)
        // Note 2 alone is gone from the store; reversing the store's order gives Note 3 before
        // Note 1.
        assertEquals(listOf("Note 3", "Note 1"), server.store.notifications.map { it.title }.reversed())
        assertTrue(shows("Note 1") && !shows("Note 2"))

        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText(text(R.string.notification))), useUnmergedTree = true)[1].performClick()
        settle()
        clickText(text(R.string.delete_all))
        clickText(text(R.string.delete))
        settle(8)
        assertTrue(server.store.notifications.isEmpty())
        // With nothing left, the "today" group header must go too, not just the rows.
        assertTrue(!shows("Note 1") && !shows(text(R.string.today)))
    }

    @Test
    fun backInSelectModeLeavesWithTheBottomBar() {
        addNotifications(1)
        start()
        compose.onAllNodes(bell).onFirst().performClick()
        settle(8)
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText(text(R.string.notification))), useUnmergedTree = true)[1].performClick()
        settle()
        // Back is sent through the activity's dispatcher, so it goes to whichever callback the
        // select mode registered.
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }; settle()
        // One back press is expected to leave the notification screen entirely, back to Home with
        // its bottom bar, not only end select mode.
        assertTrue(shows(text(R.string.hey) + ", Demo User!") && shows(text(R.string.workout_screen)))
    }

    @Test
    fun pushTapOpensNotifications() {
        addNotifications(1)
        // The launch intent carries KEY_NOTIFICATION as a tapped push would, and MainActivity must
        // route it to the notification list.
        scenario = ActivityScenario.launch<MainActivity>(
            Intent(context, MainActivity::class.java).putExtra(MyFirebaseService.KEY_NOTIFICATION, "Workout finished"))
        settle(12)
        assertTrue(shows(text(R.string.notification)) && shows("Note 1"))
    }

    @Test
    fun firebaseSendsNewTokenAndShowsMessagesThatOpenMainActivity() {
        // setupService creates the service and runs its onCreate, as the system would.
        val service = Robolectric.setupService(MyFirebaseService::class.java)
        service.onNewToken("push-token-1")
        settle()
        // The token upload is given wall-clock time to reach the server, since settle alone does
        // not cover it.
        Thread.sleep(300)
        settle()
        // Exactly one token is stored on demo, sent with the saved login.
        assertEquals(listOf("push-token-1"), demo.device_tokens)

        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1"); putString("gcm.notification.title", "Fitizen"); putString("gcm.notification.body", "Time to train")
        }))
        // single() fails unless exactly one notification was posted.
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val intent = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        // The tap intent carries the message body under KEY_NOTIFICATION, which is what the push
        // tap test launches MainActivity with.
        assertEquals("Time to train", intent.getStringExtra(MyFirebaseService.KEY_NOTIFICATION))
    }
}
