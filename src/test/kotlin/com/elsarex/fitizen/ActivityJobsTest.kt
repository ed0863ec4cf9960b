/*
 * Robolectric tests of outdoor run tracking, built on the app, compose rule, looper and server
 * store that AppTestBase provides. The first test starts a run with a distance goal through the
 * UI. It feeds simulated GPS fixes to the shadow LocationManager and checks what reaches the
 * server store and the summary screen. The helpers share two clocks: pass moves the main looper
 * and the compose clock together, and until repeats a step until a label appears. Other tests call
 * ActivityViewModel directly for distance, segments and goal units, or check that denied
 * permission and GPS off start no tracking.
 */
package com.elsarex.fitizen

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import android.content.pm.PackageManager
import com.elsarex.fitizen.data.model.TrackerPoint
import com.elsarex.fitizen.data.repository.main.workout.WorkoutRepository
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityType
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityViewModel
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.RunningWorkoutStartGoal
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.LocationTrackingService
import com.elsarex.fitizen.utils.network.NetworkService
import com.google.android.gms.maps.model.LatLng
import kotlin.math.roundToLong
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** An outdoor run with a goal, tracked by LocationTrackingService. */
class ActivityJobsTest : AppTestBase() {
    private fun text(id: Int) = context.getString(id)
    private val locationManager get() = context.getSystemService(LocationManager::class.java)

    /**
     * Both the global location switch and the GPS provider are set, so "on" means fixes can
     * actually arrive.
     */
    private fun gps(on: Boolean) = shadowOf(locationManager).run {
        setLocationEnabled(on)
        setProviderEnabled(LocationManager.GPS_PROVIDER, on)
    }

    /** One GPS fix near the equator, [step] thousandths of a degree north and east of 0,0 (legs of about 157 m). */
    private fun feed(step: Int) {
        // One step is 0.001° of latitude, about 111.2 m, plus the same of longitude. The diagonal
        // is √2 × 111.2 ≈ 157 m.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 0.001 * step; longitude = 0.001 * step; time = System.currentTimeMillis()
        })
        settle(2)
    }

    /** Moves the main looper's clock (view-model timers) and compose's clock (screen effects). */
    private fun pass(seconds: Long) = repeat(seconds.toInt()) {
        // The clocks advance one second per loop, with a settle between ticks, so each tick's
        // updates are drawn before the next tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        compose.mainClock.advanceTimeBy(1000)
        settle(1)
    }

    /** Runs [step] (settle by default) until [label] is on screen, then checks it is. */
    private fun until(label: String, step: () -> Unit = { settle(1) }) {
        var n = 0
        // At most 60 steps run: n is compared, then incremented, and a visible label stops the
        // loop without counting. After that, assertExists fails if the label never appeared.
        while (compose.onAllNodesWithText(label).fetchSemanticsNodes().isEmpty() && n++ < 60) step()
        compose.onAllNodesWithText(label).onFirst().assertExists()
    }

    private fun openRunMap() {
        // onFirst() lets the click work even when the label is on more than one node.
        compose.onAllNodesWithText(text(R.string.workout_screen)).onFirst().performClick()
        settle()
        compose.onNodeWithText(text(R.string.activities)).performClick()
        settle()
        // The Run button shows its label in upper case, so the search text is upper-cased to
        // match.
        compose.onNodeWithText(text(R.string.run).uppercase()).performClick()
        until(text(R.string.last_run).uppercase())
    }

    private fun startRunWithGoal(distanceDigits: String) {
        // The login is saved before launch() so the app starts with the session already in place.
        saveLogin(loginToken("demo@fitizen.app", "Password1!"), completeRegister = true)
        launch()
        settle(10)
        // Clearing here makes nextStartedService later return the service the run starts, not one
        // from start-up.
        shadowOf(context as Application).clearStartedServices()  // the binding's entry
        openRunMap()
        // The goal icon of the map's header, then the distance goal and Go.
        compose.onNodeWithContentDescription("goal").performClick()
        settle()
        // The digits fill the goal field, which reads them as 00.50 km.
        compose.onNode(hasSetTextAction()).performTextInput(distanceDigits)
        compose.onNodeWithText(text(R.string.go)).performClick()
        until(text(R.string.are_you_ready))
    }

    private fun viewModel() = ActivityViewModel(WorkoutRepository(
        NetworkService.provideFitnessApiService(NetworkService.provideOkHttpClient(context))))

    private fun idleMain() = repeat(4) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }

    @Test
    fun runWithDistanceGoalIsTrackedAndSummarised() {
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)
        gps(true)
        startRunWithGoal("0050")  // 00.50 km
        // The last process in the server store is the run just started.
        val run = server.store.processes.last()
        // A goal of 0.50 km is stored as 0.50 × 1000 = 500 metres.
        assertEquals(500L, run.expectDistance)
        assertEquals(LocationTrackingService::class.java.name,
            shadowOf(context as Application).nextStartedService?.component?.className)

        feed(0)  // the start, before the countdown ends
        // Seconds pass one at a time until PAUSE replaces the countdown.
        until(text(R.string.pause).uppercase()) { pass(1) }
        (1..4).forEach { feed(it) }
        pass(10)
        // The 10-second update carried the distance so far: three legs of about 157 m.
        assertEquals(471.0, run.distance.toDouble(), 3.0)
        // The range 9..11 tolerates one tick either way around the ten seconds passed.
        assertTrue(run.duration in 9..11 && !run.finished)
        // The running time shows above the PAUSE button, not under it.
        val time = compose.onNode(hasText("00:00:", substring = true)).getUnclippedBoundsInRoot()
        // The running time's bottom edge must be at or above the PAUSE button's top edge.
        assertTrue(time.bottom <= compose.onNodeWithText(text(R.string.pause).uppercase()).getUnclippedBoundsInRoot().top)

        compose.onNodeWithText(text(R.string.pause).uppercase()).performClick()
        settle()
        compose.onNodeWithText(text(R.string.finish)).performClick()
        settle()
        compose.onNodeWithText(text(R.string.quit_now)).performClick()
        // At about 471 m of a 500 m goal, the summary shows 471 / 500 ≈ 94%.
        until(String.format(text(R.string.your_goal), 94))
        assertTrue(run.finished)
        // The route holds four of the five fixes; the one fed before the countdown ended is left
        // out.
        assertEquals(4, run.coordinates!!.asJsonArray[0].asJsonObject["points"].asJsonArray.size())
        // Pace is in seconds per km. For example, 10 s over 471 m gives 10 / 0.471 ≈ 21, shown as
        // "0:21 /km".
        val pace = (run.duration / (run.distance / 1000.0)).roundToLong()
        compose.onNodeWithText("%d:%02d /km".format(pace / 60, pace % 60)).assertExists()
        screenshot("activity-summary")
        // Back on the map, the last run is this one.
        compose.onNodeWithText(text(R.string.back_to_all_activity)).performClick()
        settle()
        openRunMap()
        // The map's last run shows 471 m as 0.47 km.
        until("0.47")
    }

    @Test
    fun pausedLegsAddNoDistanceAndTheRouteKeepsEveryPoint() {
        launch()
        val vm = viewModel()
        // Point i lies i steps along the same diagonal. Points 2 and 3 are marked paused.
        val points = listOf(true, true, false, false, true).mapIndexed { i, active ->
            TrackerPoint(LatLng(0.001 * i, 0.001 * i), active)
        }
        // The main looper is drained after each point so the view model handles them in order.
        points.forEach { vm.addTrackingPoint(it); idleMain() }
        vm.getTrackingLists()
        idleMain()
        // Legs 0-1 (running) and 3-4 (into a running point); 1-2 and 2-3 were taken while paused.
        assertEquals(2 * 156.9, vm.distance.floatValue.toDouble(), 2.0)
        // A new segment begins at each change of the active flag, and the boundary point is
        // shared. Point 1 ends the first running segment and starts the paused one; point 3 ends
        // it and starts the next. Each LatLng is mapped back to its index so the comparison is by
        // position.
        assertEquals(listOf(listOf(0, 1) to true, listOf(1, 2, 3) to false, listOf(3, 4) to true),
            vm.trackingLists.value.map { seg -> seg.points.map { p -> points.indexOfFirst { it.latLng == p } } to seg.active })
    }

    @Test
    fun goalIsTakenInTheUsersUnitAndCompleteOnlyWhenDistanceAndTimeReachIt() {
        saveLogin(loginToken("demo@fitizen.app", "Password1!"), completeRegister = true)
        launch()
        // As the goal screen leaves them for a user who counts in miles: 1.00 mi and 1 minute.
        SharedPreference.setDistanceUnit(context, "mi")
        SharedPreference.setExpectDistance(context, "01.00", ActivityType.RUNNING)
        SharedPreference.setExpectDuration(context, "00 : 01 : 00", ActivityType.RUNNING)
        val vm = viewModel()
        RunningWorkoutStartGoal(vm, context, ActivityType.RUNNING.value)()
        idleMain()
        assertTrue(vm.startActivitySuccess.value && vm.startFromGoal)
        // Goals of 1.00 mi and 1 minute are sent as 1609 m (1609.344 rounded) and 60 s.
        server.store.processes.last().let { assertEquals(1609L to 60L, it.expectDistance to it.expectDuration) }
        fun complete(metres: Float, seconds: Long): Boolean {
            vm.distance.floatValue = metres; vm.duration.longValue = seconds
            return vm.checkCompleteGoal()
        }
        // 1608.6 m counts as reaching 1609 and 1608.4 m does not, so the distance is compared
        // after rounding to whole metres. 2000 m at 59 s fails on time alone.
        assertEquals(listOf(true, false, false), listOf(complete(1608.6f, 60), complete(1608.4f, 60), complete(2000f, 59)))
    }

    @Test
    fun deniedLocationStartsNoServiceAndTracksNothing() {
        gps(true)
        startRunWithGoal("0050")
        // The last permission request is answered with DENIED for every permission it asked for.
        scenario!!.onActivity { a ->
            val request = shadowOf(a).lastRequestedPermission
            a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        }
        settle()
        // Nothing is started and no listener is registered, so later fixes have nowhere to go.
        assertEquals(null, shadowOf(context as Application).nextStartedService)
        assertTrue(shadowOf(locationManager).requestLocationUpdateListeners.isEmpty())
        (0..3).forEach { feed(it) }
        pass(6)
        // Four fixes and six seconds later, the distance still reads 0.00.
        compose.onNodeWithText("0.00").assertExists()
    }

    /** GPS off at the start: LocationStatus(false) reaches MainActivity, which opens the location-settings prompt. */
    @Test
    fun gpsOffOpensTheLocationSettingsPrompt() {
        // Permission is granted but GPS is off, so only the settings check can block the run.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        gps(false)
        saveLogin(loginToken("demo@fitizen.app", "Password1!"), completeRegister = true)
        launch()
        settle(10)
        var started = emptyList<String?>()
        // Every started activity is drained, and its action is collected. The assertion message
        // prints the list if the settings action is missing.
        scenario!!.onActivity { a -> started = generateSequence { shadowOf(a).nextStartedActivity }.map { it.action }.toList() }
        assertTrue(started.toString(), Settings.ACTION_LOCATION_SOURCE_SETTINGS in started)
    }
}
