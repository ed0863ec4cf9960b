package com.elsarex.fitizen

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextInput
import com.elsarex.fitizen.utils.ads.LoadAdsStatus
import com.elsarex.fitizen.utils.inAppReview.InAppReviewStatus
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Work Out programs: browse, preview, day list, run a day to its result. */
class WorkoutJobsTest : AppTestBase() {
    private fun text(id: Int) = context.getString(id)
    private fun shown(t: String) = compose.onAllNodesWithText(t, substring = true).fetchSemanticsNodes().isNotEmpty()
    private fun click(t: String) { compose.onAllNodesWithText(t)[0].performClick(); settle() }

    /** Moves both clocks the screens' timers run on: compose's (LaunchedEffect delays) and the main looper's. */
    private fun tick(ms: Long) {
        repeat((ms / 250).toInt()) {
            compose.mainClock.advanceTimeBy(250)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        }
        settle(2)
    }

    /** The workout controls are icons without labels: chevron, stop, play/pause, next, in that order. */
    private fun control(index: Int) {
        compose.onAllNodes(hasContentDescription("") and hasClickAction())[index].run { performScrollTo(); performClick() }; settle()
    }

    private fun lastControl() {
        compose.onAllNodes(hasContentDescription("") and hasClickAction()).run { get(fetchSemanticsNodes().size - 1) }
            .run { performScrollTo(); performClick() }; settle()
    }

    /** Collects the ad and review events the workout screens post for MainActivity. */
    class Events {
        val got = mutableListOf<Any>()
        @Subscribe fun on(e: LoadAdsStatus) { got += e }
        @Subscribe fun on(e: InAppReviewStatus) { got += e }
        @Subscribe fun on(e: com.elsarex.fitizen.utils.ads.ShowAdsStatus) { got += e }
    }

    private fun openWorkOut() {
        saveLogin(loginToken("demo@fitizen.app", "Password1!"), completeRegister = true)
        launch(); settle(10)
        click(text(R.string.workout_screen))
    }

    private fun openDays(program: String) {
        click("Beginner"); click(text(R.string.all)); click(program)
        click(text(R.string.start_now))
    }

    /** Starts Day 1 of Fresh Start from its day list and waits out the ready countdown. */
    private fun startDay1() {
        click("Day 1"); click(text(R.string.start_workout)); tick(4000)
    }

    @Test
    fun exercisesListProgramsByLevelWithTabsAndSearch() {
        openWorkOut()
        assertTrue(shown("Beginner") && shown("Intermediate") && shown("Advanced"))
        click("Beginner")
        assertTrue(shown(text(R.string.my_programs)) && !shown("Fresh Start"))
        click(text(R.string.all))
        assertTrue(shown("Fresh Start") && shown("Beginner Plus") && !shown("Strength Builder"))
        compose.onNodeWithContentDescription("search").performClick(); settle()
        compose.onNode(hasSetTextAction()).run { performTextInput("plus"); performImeAction() }; settle(10)
        assertTrue(shown("Beginner Plus") && !shown("Fresh Start"))
    }

    /** After a search, the All tab asks for page 2 when its list is scrolled to the end (10 programs a page). */
    @Test
    fun allTabLoadsTheNextPageAtTheEnd() {
        (1..11).forEach { n -> server.store.programs[300 + n] = stubserver.Program(300 + n, "Extra $n", activity_level_id = 1) }
        openWorkOut(); click("Beginner"); click(text(R.string.all))
        compose.onNodeWithContentDescription("search").performClick(); settle()
        compose.onNode(hasSetTextAction()).run { performTextInput("extra"); performImeAction() }; settle(10)
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(9); settle(10)
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Extra 11")); settle()
        assertTrue(shown("Extra 11"))
    }

    @Test
    fun previewShowsDaysWithLocksAndTheUpgradePrompt() {
        openWorkOut()
        click("Beginner"); click(text(R.string.all)); click("Beginner Plus")
        assertTrue(shown(text(R.string.this_program_isn_t_included)))
        click(text(R.string.start_now))
        assertTrue(shown("Day 1") && shown("Day 2"))
        click("Day 1")
        assertTrue(shown(text(R.string.upgrade_required)))
        click(text(R.string.cancel))
        click("Day 2")
        assertTrue(shown(text(R.string.message_program_locked)))
    }

    @Test
    fun runProgramDayToItsResult() {
        val events = Events().also { EventBus.getDefault().register(it) }
        try {
            openWorkOut(); openDays("Fresh Start"); startDay1()
            assertTrue(events.got.any { it is LoadAdsStatus })
            click(text(R.string.next)); tick(2000)          // first set of the squats done
            control(1)                                       // stop: asks to quit or resume
            assertTrue(shown(text(R.string.quit_now)))
            click(text(R.string.resume))
            repeat(4) { control(3); tick(4000) }             // next exercise, four times
            assertTrue(shown(text(R.string.seconds)))        // the stretch counts seconds
            control(3)                                       // the last one: the end dialog
            click(text(R.string.see_results)); click(text(R.string.rate_now)); settle(10)
            val run = server.store.processes.single { it.programDayId == 2001 }
            assertTrue(run.finished && run.completed && run.details.first().sets >= 1)
            // The result shows the figures workout/finish computed, sets included.
            assertTrue(shown(stubserver.hms(run.duration)) && shown("/13 sets") &&
                compose.onAllNodesWithText("0/13 sets").fetchSemanticsNodes().isEmpty())
            assertTrue(events.got.any { it is InAppReviewStatus })
            repeat(2) { scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }; settle() }
            assertTrue(shown(text(R.string.completed)))
        } finally { EventBus.getDefault().unregister(events) }
    }

    @Test
    fun libraryProgramRunsTheSameWay() {
        saveLogin(loginToken("demo@fitizen.app", "Password1!"), completeRegister = true)
        launch(); settle(10)
        click(text(R.string.library)); click("Beginner"); click(text(R.string.program)); click("Fresh Start")
        click(text(R.string.start_now)); startDay1()
        repeat(4) { control(3); tick(4000) }
        control(3); click(text(R.string.see_results)); click(text(R.string.rate_now)); settle(10)
        val run = server.store.processes.single { it.programDayId == 2001 }
        assertTrue(run.finished && run.programId == 201)
        assertTrue(shown(stubserver.hms(run.duration)))
    }

    /** Day 2 opens once Day 1 is done; its superset shows its rounds and members and the day runs on to its result. */
    @Test
    fun supersetShowsItsRoundsAndMembersAndTheDayRunsOn() {
        server.store.processes += stubserver.Process(9001, 1, 0, 101, 201, 2001, java.time.Instant.now())
            .apply { completed = true; end = start }
        openWorkOut(); openDays("Fresh Start")
        click("Day 2"); click(text(R.string.start_workout)); tick(4000)
        control(3); tick(4000); control(3); tick(6000)      // crunch, plank, then the superset
        // Three rounds of both members, each with its own reps (from the member's round_detail).
        assertTrue(shown("Superset: Shoulder tap + Glute bridge") && shown("${text(R.string.round)} 3"))
        assertEquals(6, compose.onAllNodesWithText("12").fetchSemanticsNodes().size)
        click(text(R.string.next)); tick(3000)               // the shoulder taps of round 1
        assertEquals(2, compose.onAllNodesWithText("0:30").fetchSemanticsNodes().size)  // round 1's rest ran down
        control(3); tick(4000)                               // on to the stretch
        assertTrue(shown(text(R.string.seconds)))
        control(3); click(text(R.string.see_results)); click(text(R.string.rate_now)); settle(10)
        val run = server.store.processes.single { it.programDayId == 2002 }
        assertTrue(run.finished && run.completed && shown("Shoulder tap") && shown("Glute bridge"))
    }

    /** Days 1 and 2 done, so Day 4 of Fresh Start (jumping jacks, a brisk walk, an exercise) opens its start dialog. */
    private fun startDay4WithAWalk() {
        listOf(2001, 2002).forEach { day ->
            server.store.processes += stubserver.Process(9000 + day, 1, 0, 101, 201, day, java.time.Instant.now())
                .apply { completed = true; end = start }
        }
        openWorkOut(); openDays("Fresh Start")
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Day 4")); click("Day 4")
        click(text(R.string.start_workout))
    }

    /** A day with a walk, run indoors: the walk asks for the distance, which workout/finish gets. */
    @Test
    fun indoorWalkAsksForItsDistance() {
        startDay4WithAWalk()
        assertTrue(shown(text(R.string.this_workout_includes_running_walking_activities)))
        click(text(R.string.start_now)); tick(4000)        // indoor is the default choice
        lastControl(); tick(8000)                          // jumping jacks done: the walk, indoors, counts after its countdown
        click(text(R.string.complete_workout))            // the walk is done: how far?
        compose.onNode(hasSetTextAction()).performTextInput("0150"); click(text(R.string.submit)); tick(4000)  // 01.50 km
        lastControl(); click(text(R.string.see_results)); click(text(R.string.rate_now)); settle(10)
        val run = server.store.processes.single { it.programDayId == 2004 }
        assertTrue(run.finished && run.distance == 1500L && shown("1.5/1.5 km"))
        assertTrue(run.details.single { it.distance > 0 }.duration > 0)  // the walk's time was sent
    }

    /** The same day run outdoors: the walk is tracked from GPS fixes and finished, then the day. */
    @Test
    fun outdoorWalkInADayIsTrackedAndTheDayCompletes() {
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val gps = shadowOf(context.getSystemService(LocationManager::class.java))
        gps.setLocationEnabled(true); gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        startDay4WithAWalk()
        // The labels are not clickable: tick the last box level with and left of "Outdoor activities".
        val label = compose.onNodeWithText(text(R.string.outdoor_activities)).fetchSemanticsNode().boundsInRoot
        compose.onAllNodes(hasClickAction()).run {
            get(fetchSemanticsNodes().indexOfLast { it.boundsInRoot.right <= label.left && it.boundsInRoot.center.y in label.top..label.bottom })
        }.performClick(); settle()
        click(text(R.string.start_now)); settle(10); tick(4000)
        control(3)                                         // jumping jacks done: the walk, outdoors
        repeat(10) { if (!shown(text(R.string.walking))) tick(1000) }
        assertTrue(shown(text(R.string.walking)))
        (0..4).forEach { n ->                              // the first marks the start, then legs of about 157 m
            gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 0.001 * n; longitude = 0.001 * n; time = System.currentTimeMillis() })
            tick(2000)
        }
        click(text(R.string.pause).uppercase()); click(text(R.string.finish)); click(text(R.string.stop_now)); settle(10)
        val walk = server.store.processes.single { it.kind == 2 }
        assertTrue(walk.finished && walk.distance > 0)
        tick(5000); control(3); click(text(R.string.see_results)); click(text(R.string.rate_now)); settle(10)
        val run = server.store.processes.single { it.programDayId == 2004 }
        assertTrue(run.finished && run.completed)
    }
}
