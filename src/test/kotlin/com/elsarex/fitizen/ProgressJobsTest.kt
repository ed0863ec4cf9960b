/*
 * Checks the Progress tab end to end: each test seeds workouts or history records, opens the tab
 * or its full history through shared helpers, and compares what the screen shows with the texts
 * the test expects or with values read back from the progress API. Every test must seed its data
 * before opening a screen, because the screen reads that data when it opens.
 */
package com.elsarex.fitizen

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Progress tab, statistics of a day, history, past results. */
class ProgressJobsTest : JobsTestBase() {
    private fun openProgress() {
        start()
        // More than one node can carry the Progress label, so the last clickable one is taken.
        compose.onAllNodes(hasText(text(R.string.progress_screen)) and hasClickAction()).onLast().performClick()
        settle(8)
    }

    private fun openHistory() {
        // Opening the history only works once the Progress tab is showing, so this helper always
        // goes through openProgress first.
        openProgress()
        clickText(text(R.string.view_all_label))
        settle(8)
    }

    /**
     * Picks the plural string only for n above 1, so records(0) and records(1) both use the
     * singular string with the number filled in.
     */
    private fun records(n: Int) = text(if (n > 1) R.string.number_records else R.string.number_record, n)

    @Test
    fun progressTabShowsWeekGoalsStatisticsAndHistory() {
        finishWorkout()
        openProgress()
        val progress = api("api/user/progress/home")
        // The expected text is built from the API's own total_workout, so the check follows the
        // count the backend reports, for example 1 gives "1 " followed by the workouts-complete
        // label.
        assertTrue(shows("${progress["statistics"].asJsonObject["total_workout"].asInt} ${text(R.string.workouts_complete)}"))
        assertTrue(shows(text(R.string.my_goals)) && shows("Beginner Full Body"))
    }

    @Test
    fun dayStatisticsShowOverviewGoalsAndThatDaysHistory() {
        finishWorkout()
        record(0, kind = 1)
        openProgress()
        // Today's day of the month, shown as plain digits, opens that day's statistics.
        clickText(LocalDate.now().dayOfMonth.toString())
        settle(8)
        // The key is "overView", spelled as the detail response spells it.
        val overview = api("api/user/progress/detail?date=${LocalDate.now()}")["overView"].asJsonObject
        assertTrue(shows(text(R.string.training_result)) && shows(overview["duration"].asString))
        // A substring match is used because the kcal value is shown inside a longer text.
        assertTrue(shows(overview["kcal"].asString, substring = true))
        assertTrue(shows("Beginner Full Body") && shows("Running"))
    }

    @Test
    fun historyTabsSplitExercisesFromActivities() {
        // Seeds one plain record and one with kind = 1, which the test expects to list as
        // "Beginner Full Body" and "Running".
        record(0); record(0, kind = 1)
        openHistory()
        assertTrue(shows(records(2)))
        clickText(text(R.string.exercises))
        settle(6)
        assertTrue(shows(records(1)) && shows("Beginner Full Body") && !shows("Running"))
        clickText(text(R.string.activities))
        settle(6)
        assertTrue(shows(records(1)) && shows("Running"))
    }

    @Test
    fun historyPeriodsFilterByDate() {
        // The expected counts fit a first argument of days back: the single 0 makes Today 1, the
        // two 1s make Yesterday 2, and all four fall within 30 days.
        record(0); record(1); record(1); record(20)
        openHistory()
        assertTrue(shows(records(1)))
        mapOf(R.string.yesterday to 2, R.string.last_30_days to 4).forEach { (period, n) ->
            compose.onAllNodesWithText(text(R.string.today)).onLast().performClick() // the open period
            settle()
            clickText(text(period))
            settle(8)
            assertTrue(shows(records(n)))
            // Reopens the menu through the chosen period's label, then goes back to Today so that
            // the next round finds the Today label again.
            compose.onAllNodesWithText(text(period)).onLast().performClick()
            settle()
            clickText(text(R.string.today))
            settle(6)
        }
    }

    @Test
    fun historyLoadsMorePagesWithoutRepeats() {
        repeat(12) { record(0) }
        openHistory()
        // Twelve records give a first page counted as 10.
        assertTrue(shows(records(10)))
        // Index 9 is the tenth and last item of the first page, and scrolling to it loads the next
        // page; a count of 12 and no more shows that no item came twice.
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(9)
        settle(8)
        assertTrue(shows(records(12)))
    }

    @Test
    fun emptyHistoryShowsNoRecords() {
        openHistory()
        // Zero records still uses the singular string.
        assertTrue(shows(records(0)) && !shows("Beginner Full Body"))
    }

    @Test
    fun historyOpensAWorkoutResultOrAnActivitySummary() {
        record(0, kind = 1)
        finishWorkout()
        openHistory()
        clickText("Beginner Full Body")
        settle(8)
        assertTrue(shows("00:01:30") && shows("Bodyweight squat"))
        // Back goes through the activity's back dispatcher, returning to the history list before
        // the activity is opened.
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        settle(6)
        clickText("Running")
        settle(8)
        assertTrue(shows("5:00 /km"))
    }
}
