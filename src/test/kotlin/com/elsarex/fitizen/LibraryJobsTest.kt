package com.elsarex.fitizen

import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Library → an activity level → Library Detail → a workout → run it → intensity → Workout Result. */
class LibraryJobsTest : AppTestBase() {
    private fun text(id: Int) = context.getString(id)
    private fun shown(s: String) = compose.onAllNodesWithText(s).fetchSemanticsNodes().isNotEmpty()
    private fun click(s: String) { compose.onAllNodesWithText(s).onFirst().performClick(); settle() }
    private val runs get() = server.store.processes.filter { it.userId == 1 && it.kind == 0 }

    /** Moves both clocks the timers read: the looper's (view-model delays) and Compose's (effects). */
    private fun tick(ms: Long) {
        repeat((ms / 250).toInt()) {
            compose.mainClock.advanceTimeBy(250)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        }
        settle()
    }

    /** Signed in as the demo user, on Library Detail of the Beginner level. */
    private fun openBeginner() {
        saveLogin(loginToken("demo@fitizen.app", "Password1!"), completeRegister = true)
        launch()
        settle(10)
        click(text(R.string.library_screen))
        click("Beginner")
        settle(10)
    }

    /** The lowest clickable on screen (the indoor screen's finish card has no text). */
    private fun clickLowest() {
        compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().maxBy { it.boundsInRoot.top }
            .let { node -> compose.onAllNodes(hasClickAction()).filter(SemanticsMatcher("id") { it.id == node.id }).onFirst().performClick() }
        settle()
    }

    /** The dialog's labels are not clickable: tick the check box on the left of [label]. */
    private fun tickBeside(label: String) {
        val at = compose.onNodeWithText(label).fetchSemanticsNode().boundsInRoot
        val box = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.right <= at.left && it.boundsInRoot.center.y in at.top..at.bottom }
            .maxBy { it.boundsInRoot.right }
        compose.onAllNodes(hasClickAction()).filter(SemanticsMatcher("id") { it.id == box.id }).onFirst().performClick()
        settle()
    }

    private fun back() { scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }; settle() }

    private fun workoutsShown() = listOf("Beginner Full Body", "Core Starter", "Walk & Tone").filter { shown(it) }

    /** Opens [workout] of the Beginner level and starts it; the ready countdown passes. */
    private fun start(workout: String) {
        openBeginner()
        click(workout)
        settle(10)
        click(text(R.string.start_workout))
        settle(10)
        tick(3000)
    }

    private fun finishAndRate() {
        tick(3000) // the last exercise's ready countdown
        click(text(R.string.complete_workout))
        click(text(R.string.see_results))
        click(text(R.string.rate_now))
        settle(10)
        assertTrue(shown(text(R.string.complete_excercises)) && runs.single().finished)
    }

    @Test
    fun libraryWorkoutRunsToItsResult() {
        openBeginner()
        assertTrue(shown(text(R.string.workout)) && shown(text(R.string.program)))
        click("Walk & Tone")
        settle(10)
        click(text(R.string.start_workout))
        // The workout holds a walk: asked indoor (the default) or outdoor first.
        assertTrue(shown(text(R.string.indoor_activities)))
        click(text(R.string.start_now))
        settle(10)
        assertTrue(shown(text(R.string.are_you_ready))) // each exercise screen opens on its ready countdown
        tick(3000)
        assertTrue(!shown(text(R.string.are_you_ready)))
        // Jumping jacks → the walk on the indoor exercise screen → its distance → the squat.
        click(text(R.string.complete_workout))
        settle(10)
        assertTrue(shown(text(R.string.duration)) && shown(text(R.string.are_you_ready)))
        tick(6000)
        clickLowest()
        click(text(R.string.km))
        compose.onNode(hasSetTextAction()).performTextInput("0150")
        click(text(R.string.submit))
        settle(10)
        assertTrue(!shown(text(R.string.duration)) && shown(text(R.string.complete_workout)))
        // The last exercise: the end dialog → the intensity rating (as it opens, 5) → Workout Result.
        finishAndRate()
        val run = runs.single()
        assertEquals(5, run.intensity)
        val walk = run.details.single { it.exercise?.id == 18 }
        assertTrue(walk.distance == 1500L && walk.duration > 0) // the walk counted once its countdown ended
        assertEquals(3, run.details.count { it.sets > 0 || it.distance > 0 || it.duration > 0 })
    }

    @Test
    fun filterAndSearchNarrowTheWorkouts() {
        openBeginner()
        assertEquals(3, workoutsShown().size)
        click(text(R.string.program))
        assertTrue(shown("Fresh Start") && shown("Beginner Plus") && workoutsShown().isEmpty())
        click(text(R.string.workout))
        // The header's filter icon opens the body groups; Core keeps the workouts with a core exercise.
        compose.onNodeWithContentDescription("filter").performClick()
        settle()
        click("Core")
        click(text(R.string.apply))
        settle(10)
        assertEquals(listOf("Beginner Full Body", "Core Starter"), workoutsShown())
        assertTrue(shown(text(R.string.filtered_by)))
        compose.mainClock.autoAdvance = false
        compose.onNode(hasSetTextAction()).performTextInput("starter")
        Thread.sleep(600) // the search waits out 500 ms of typing by the wall clock
        tick(600)
        compose.mainClock.autoAdvance = true
        settle(10)
        assertEquals(listOf("Core Starter"), workoutsShown())
    }

    @Test
    fun stoppingMidwayAsksFirst() {
        start("Beginner Full Body")
        back()
        assertTrue(shown(text(R.string.stop_this_workout)))
        click(text(R.string.resume))
        assertTrue(!shown(text(R.string.stop_this_workout)) && !runs.single().finished)
        back()
        click(text(R.string.quit_now))
        click(text(R.string.rate_now))
        settle(10)
        assertTrue(shown(text(R.string.complete_excercises)) && runs.single().finished)
    }

    @Test
    fun aSupersetRunsBetweenExercises() {
        start("Core Starter")
        click(text(R.string.complete_workout)) // crunch
        settle(10)
        tick(3000)
        click(text(R.string.complete_workout)) // plank
        settle(10)
        assertTrue(shown("Shoulder tap") && shown("Glute bridge") && shown("12") && !shown("null"))
        tick(4000)
        compose.onAllNodesWithText(text(R.string.next)).onFirst().assertIsEnabled() // round 1's first member has its turn
        compose.onAllNodesWithContentDescription("Play Button")[2].performScrollTo().performClick() // done
        settle(10)
        assertTrue(!shown("Shoulder tap"))
        finishAndRate() // the stretch
        val superset = runs.single().details.filter { it.parentId != null }
        assertEquals(2, superset.size)
        assertTrue(superset.all { it.duration > 0 })
    }

    @Test
    fun anOutdoorWalkRunsAsAnActivity() {
        val demo = server.store.users.first { it.id == 1 }.apply { activity_level_id = 2 } // a Beginner workout asks to change the level
        openBeginner()
        click("Walk & Tone")
        settle(10)
        click(text(R.string.start_workout))
        tickBeside(text(R.string.update_level))
        click(text(R.string.let_start))
        tickBeside(text(R.string.outdoor_activities))
        click(text(R.string.start_now))
        settle(10)
        assertEquals(1, demo.activity_level_id) // the ticked change went with the start
        tick(3000)
        click(text(R.string.complete_workout)) // jumping jacks
        settle(10)
        assertTrue(shown(text(R.string.walking)))
        tick(6000)
        click(text(R.string.pause).uppercase())
        click(text(R.string.finish))
        click(text(R.string.stop_now)) // asked first here too
        settle(10)
        assertTrue(server.store.processes.single { it.kind == 2 }.finished)
        finishAndRate() // the squat
        assertTrue(runs.single().details.single { it.exercise?.id == 18 }.sets > 0)
    }
}
