/*
 * Tests the Custom Fit Creator: listing, creating, editing, starting and deleting the demo user's
 * own workouts and programs, plus the free-plan limits and form checks. Fixtures go straight into
 * the StubServer's store through myWorkout and myProgram before openCreator logs in, launches and
 * navigates. Each test then checks both the screen and the store through ownWorkouts, ownPrograms
 * and processes. Text fields are picked by their vertical position through field. Thumbnails come
 * from answerPicker, which answers the gallery request the activity started, and uploading tests
 * call grantGallery first.
 */
package com.elsarex.fitizen

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.elsarex.fitizen.sharePreference.SharedPreference
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.Day
import stubserver.Item
import stubserver.Program
import stubserver.Workout

/** Custom Fit Creator, the user's own workouts and programs. */
class CustomFitJobsTest : AppTestBase() {
    /**
     * The arguments fill format strings such as delete_number's count.
     */
    private fun text(id: Int, vararg args: Any) = context.getString(id, *args)
    /**
     * Takes the first node with the text. click settles once afterwards.
     */
    private fun node(s: String) = compose.onAllNodesWithText(s)[0]
    private fun click(s: String) { node(s).performClick(); settle() }
    private fun shown(s: String) = compose.onAllNodesWithText(s).fetchSemanticsNodes().isNotEmpty()
    /** The [i]th text field from the top of the screen (sheets included). */
    private fun field(i: Int): SemanticsNodeInteraction {
        // Fields are sorted by y on screen, so index 0 is the topmost, including fields in bottom
        // sheets. The node is then re-found by its semantics id, so later calls reach the same
        // field even if tree order differs.
        val id = compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().sortedBy { it.positionInRoot.y }[i].id
        return compose.onNode(SemanticsMatcher("field $i") { it.id == id })
    }
    /**
     * Getters read the server's store on each access, so assertions see its current state.
     */
    private val store get() = server.store
    private val demo get() = store.userByEmail("demo@fitizen.app")!!

    /** A custom workout of the demo user, made at the stand-in as the app's create would. */
    private fun myWorkout(name: String, vararg exerciseIds: Int): Workout {
        // created_at adds the store's workout count to the current time. Workouts made within one
        // millisecond still get rising times: with n stored at time t, two calls give t+n and
        // t+n+1. Each item gets a fresh store id and an exercise id from the arguments.
        val w = Workout(id = store.newId(), name = name, owner_id = demo.id, workout_type = 3,
            created_at = System.currentTimeMillis() + store.workouts.size,
            items = exerciseIds.map { Item(store.newId(), it) })
        // Stored by id in the store's map, which the app's requests are served from.
        store.workouts[w.id] = w
        return w
    }

    /**
     * From the start (saved token) to Work Out → Custom Fit Creator. The creator counts any stored plan as a
     * subscription and no stored plan as free (as the ads do), so [plan] is stored before it opens: null for free,
     * "2" to act as a paying user (only a test may).
     */
    private fun openCreator(plan: String? = null) {
        // The token comes from a real login at the server. completeRegister true makes the launch
        // land on the main screens.
        saveLogin(loginToken("demo@fitizen.app", "Password1!"), completeRegister = true)
        launch()
        settle(10)
        // The plan is written after the launch has settled and before the creator is opened.
        SharedPreference.setUserCurrentSub(context, plan)
        click(text(R.string.workout_screen))
        settle(6)
        // View all may lie below the visible area, so it is scrolled into view first.
        compose.onNodeWithText(text(R.string.view_all_label)).performScrollTo().performClick()
        settle(8)
    }

    /** Answers the app's gallery request (PickVisualMedia) with a small PNG. */
    private fun answerPicker() {
        val uri = Uri.parse("content://fitizen.test/thumb.png")
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // The content resolver returns these 8x8 PNG bytes when the app opens this URI.
        shadowOf(context.contentResolver).registerInputStream(uri, png.inputStream())
        scenario!!.onActivity { activity ->
            val started = shadowOf(activity).nextStartedActivityForResult
            assertNotNull("the gallery was not asked", started)
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
        }
        settle()
    }

    private fun grantGallery() = shadowOf(context as android.app.Application)
        .grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)

    @Test
    fun creatorListsMyWorkoutsAndDeletesTheSelectedOne() {
        myWorkout("Morning Burn", 12); myWorkout("Evening Core", 11)
        openCreator()
        click(text(R.string.workouts))
        assertTrue(shown("Morning Burn") && shown("Evening Core"))
        // The delete icon turns on selection, and the confirm label then carries the count of
        // selected items.
        compose.onNodeWithContentDescription("delete").performClick(); settle()
        click("Morning Burn")
        click(text(R.string.delete_number, 1))
        click(text(R.string.delete))
        settle(8)
        // At the server, only the unselected workout remains.
        assertEquals(listOf("Evening Core"), store.ownWorkouts(demo).map { it.name })
        assertTrue(!shown("Morning Burn") && shown("Evening Core"))
    }

    @Test
    fun createAWorkoutFromExercisesToItsDetail() {
        grantGallery()
        openCreator()
        click(text(R.string.workouts))
        click(text(R.string.create_a_workout))
        click(text(R.string.add_more_exercises))
        settle(6)
        // The IME action submits the search text.
        field(0).performTextInput("Crunch"); field(0).performImeAction(); settle(8)
        field(1).performTextInput("3")
        // With sets but no reps, the add button leaves the sheet open.
        click(text(R.string.workout_screen_choose_exercise_sheet_add_title)) // no reps yet: not added
        assertTrue(shown(text(R.string.workout_screen_choose_exercise_sheet_add_title)))
        // Field 2 is reps, under sets in field 1.
        field(2).performTextInput("12")
        click(text(R.string.workout_screen_choose_exercise_sheet_add_title))
        settle(6)
        assertTrue(shown("Crunch"))
        compose.onNodeWithText(text(R.string.save)).performScrollTo().performClick(); settle(6)
        click(text(R.string.core)); click(text(R.string.next_step)); settle(6)
        field(0).performTextInput("abs at dawn")
        click(text(R.string.upload_image_title))
        answerPicker()
        compose.onNodeWithText(text(R.string.save)).performScrollTo().performClick()
        settle(12)
        val made = store.ownWorkouts(demo).single()
        // The name typed in lower case is stored with a capital first letter.
        assertEquals("Abs at dawn", made.name)
        assertEquals(3, made.workout_type)
        // One item is checked as exercise 12, with 3 sets and 12 reps.
        assertEquals(listOf(12 to 3), made.items.map { it.exercise_id to it.set })
        assertEquals(12, made.items[0].rep)
        // The thumbnail path shows that the picked image was uploaded.
        assertTrue(made.thumbnail_img.contains("uploads/workout-"))
        assertTrue(shown("Abs at dawn") && shown(text(R.string.start_workout)))
    }

    /** A custom program of the demo user with one day per workout id. */
    private fun myProgram(name: String, vararg workoutIds: Int?): Program {
        // The thumbnail is copied from store workout 101, and getValue throws if it is absent.
        // Days are named "Day 1", "Day 2" and so on. A null argument gives a day without a
        // workout.
        val p = Program(id = store.newId(), name = name, owner_id = demo.id, created_at = System.currentTimeMillis(),
            thumbnail_img = store.workouts.getValue(101).thumbnail_img,
            days = workoutIds.mapIndexed { i, w -> Day(store.newId(), "Day ${i + 1}", w) })
        store.programs[p.id] = p
        return p
    }

    @Test
    fun myWorkoutIsViewedEditedAndStarted() {
        val w = myWorkout("Evening Core", 11, 12)
        openCreator()
        click(text(R.string.workouts))
        click("Evening Core"); settle(6)
        assertTrue(shown("Plank") && shown("Crunch"))
        click(text(R.string.edit)); settle(6)
        click(text(R.string.rename))
        field(0).performTextReplacement("Core Blast")
        // onLast picks the rename dialog's save rather than the screen's own save.
        compose.onAllNodesWithText(text(R.string.save)).onLast().performClick(); settle()
        // the delete icon of the first exercise row (Plank): the right one of the topmost edit/delete pair
        val id = compose.onAllNodes(hasContentDescription("") and hasClickAction()).fetchSemanticsNodes()
            .groupBy { it.positionInRoot.y }.toSortedMap().values.first { it.size == 2 }
            .maxBy { it.positionInRoot.x }.id
        // The row's delete icon is re-found by its semantics id.
        compose.onNode(SemanticsMatcher("delete Plank") { it.id == id }).performClick(); settle()
        compose.onNodeWithText(text(R.string.save)).performScrollTo().performClick()
        settle(10)
        // Asserted through w, the object put in the store, so it shows the server's update.
        assertEquals("Core Blast", w.name)
        assertEquals(listOf(12), w.items.map { it.exercise_id })
        assertTrue(shown("Core Blast") && shown(text(R.string.start_workout)))
        click(text(R.string.start_workout)); settle(10)
        // Starting records a process for this user and workout with no program id.
        assertTrue(store.processes.any { it.userId == demo.id && it.workoutId == w.id && it.programId == null })
    }

    @Test
    fun createAProgramWithALibraryAndAMyWorkoutDay() {
        grantGallery()
        myWorkout("Evening Core", 11, 12)
        // A stored plan unlocks programs, which the free-plan test shows as locked.
        openCreator(plan = "2")
        click(text(R.string.create_a_program)); settle()
        field(0).performTextInput("core month")
        click(text(R.string.next_step)); settle()
        click(text(R.string.choose_existing)); settle(8)
        click("Core Starter"); click(text(R.string.choose_this_workout)); settle()
        click(text(R.string.add_more_workouts))
        // Index 0 is the first of the choose existing options shown after add more workouts.
        compose.onAllNodesWithText(text(R.string.choose_existing))[0].performClick(); settle(8)
        click("Evening Core"); click(text(R.string.choose_this_workout)); settle()
        compose.onNodeWithText(text(R.string.next_step)).performScrollTo().performClick(); settle()
        click(text(R.string.upload_image_title))
        answerPicker()
        click(text(R.string.save)); settle(12)
        val p = store.ownPrograms(demo).single()
        assertEquals("Core month", p.name)
        // Days keep the order they were added in: the library workout's id, then the custom
        // workout's id.
        assertEquals(listOf(102, store.ownWorkouts(demo).single().id), p.days.map { it.workout_id })
        assertTrue(p.thumbnail_img.contains("uploads/program-"))
        assertTrue(shown("Core month") && shown(text(R.string.start_now)))
    }

    @Test
    fun customProgramIsRenamedItsListEditedAndRun() {
        val p = myProgram("Core month", 102)
        openCreator(plan = "2")
        click("Core month"); settle(6)
        // One day with a workout shows as "1 workout" and Day 1.
        assertTrue(shown("1 workout") && shown(text(R.string.day, 1)))
        click(text(R.string.rename))
        field(0).performTextReplacement("Core weeks")
        compose.onAllNodesWithText(text(R.string.save)).onLast().performClick(); settle(8)
        assertEquals("Core weeks", p.name)
        click(text(R.string.view_all_label)); settle(6)
        click(text(R.string.edit)); settle(6)
        click(text(R.string.add_more_workouts))
        compose.onAllNodesWithText(text(R.string.choose_existing))[0].performClick(); settle(8)
        click("Beginner Full Body"); click(text(R.string.choose_this_workout)); settle()
        compose.onNodeWithText(text(R.string.save)).performScrollTo().performClick(); settle(8)
        // The added workout is appended after the existing day.
        assertEquals(listOf(102, 101), p.days.map { it.workout_id })
        // Back returns to the program detail, where start now opens the day's workout.
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }; settle(6)
        click(text(R.string.start_now)); settle(8)
        click("Core Starter"); settle(8)
        assertTrue(shown(text(R.string.exercise_list)) && shown(text(R.string.start_workout)))
    }

    // ---- the rules ----
    @Test
    fun freePlanCapsMyWorkoutsAtThreeAndLocksPrograms() {
        // Four workouts with rising created_at times, so "Four" is the newest.
        myWorkout("One", 1); myWorkout("Two", 2); myWorkout("Three", 3); myWorkout("Four", 4)
        openCreator()
        // A free plan shows programs as locked.
        assertTrue(shown(text(R.string.locked_feature)))
        click(text(R.string.workouts))
        assertTrue(shown(text(R.string.you_have_reached_the_maximum_of_3_custom)))
        // the stand-in blocks the fourth (newest) workout: it asks for an upgrade instead of opening
        click("Four")
        assertTrue(shown(text(R.string.upgrade_required)) && !shown(text(R.string.start_workout)))
        // The last clickable node with an empty content description is taken as the prompt's close
        // control.
        compose.onAllNodes(hasContentDescription("") and hasClickAction()).onLast().performClick(); settle()
        assertTrue(!shown(text(R.string.upgrade_required)))
        click(text(R.string.create_a_workout))
        // At the limit, create shows limit_reached and does not open the editor.
        assertTrue(shown(text(R.string.limit_reached)) && !shown(text(R.string.add_more_exercises)))
    }

    @Test
    fun aWorkoutNeedsAnExerciseAndAName() {
        openCreator()
        click(text(R.string.workouts))
        click(text(R.string.create_a_workout))
        // With no exercise, save is disabled.
        compose.onNodeWithText(text(R.string.save)).assertIsNotEnabled()
        click(text(R.string.add_more_exercises)); settle(6)
        field(0).performTextInput("Plank"); field(0).performImeAction(); settle(8)
        click(text(R.string.workout_screen_choose_exercise_sheet_add_title))
        // Adding without a set count shows the set error and adds nothing.
        assertTrue(shown(text(R.string.set_error_text)))
        field(1).performTextInput("2"); field(2).performTextInput("30")
        click(text(R.string.workout_screen_choose_exercise_sheet_add_title)); settle(6)
        compose.onNodeWithText(text(R.string.save)).performScrollTo().performClick(); settle(6)
        click(text(R.string.next_step)); settle(6)
        // A name of only spaces counts as missing.
        field(0).performTextInput("   ")
        compose.onNodeWithText(text(R.string.save)).performScrollTo().performClick(); settle(6)
        assertTrue(shown(text(R.string.workout_name_error_text)))
        // After both refusals, nothing was saved at the server.
        assertTrue(store.ownWorkouts(demo).isEmpty())
    }

    @Test
    fun aProgramNeedsANameAndADayWithAWorkout() {
        openCreator(plan = "2")
        click(text(R.string.create_a_program)); settle()
        click(text(R.string.next_step))
        // An empty name gives the length error. Spaces alone give a separate error and stay on the
        // name step.
        assertTrue(shown(text(R.string.program_name_6_character_error_text)))
        field(0).performTextInput("   ")
        click(text(R.string.next_step))
        assertTrue(shown(text(R.string.program_name_error_text)) && !shown(text(R.string.fill_your_program_plan)))
        field(0).performTextReplacement("Core month")
        click(text(R.string.next_step)); settle()
        // With a day that has no workout, next step does not reach the thumbnail step.
        compose.onNodeWithText(text(R.string.next_step)).performScrollTo().performClick(); settle(2)
        assertTrue(!shown(text(R.string.upload_thumbnail)))
        assertTrue(store.ownPrograms(demo).isEmpty())
    }

    @Test
    fun deleteAllInProgramsRemovesEveryProgram() {
        myProgram("Core month", 102); myProgram("Legs month", 105)
        openCreator(plan = "2")
        // Delete enters selection, where delete all selects both programs before the confirmation.
        compose.onNodeWithContentDescription("delete").performClick(); settle()
        click(text(R.string.delete_all))
        click(text(R.string.delete)); settle(8)
        assertTrue(store.ownPrograms(demo).isEmpty())
        assertTrue(!shown("Core month") && !shown("Legs month"))
    }
}
