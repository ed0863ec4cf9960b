package com.elsarex.fitizen

import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.elsarex.fitizen.navigation.appShouldShowNetworkToast
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.utils.inAppReview.InAppReviewStatus
import com.elsarex.fitizen.utils.ads.LoadAdsStatus
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.greenrobot.eventbus.EventBus
import java.time.Instant
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.Process

/** MainActivity's handlers of the screens' EventBus posts (the upgrade prompt, the interstitial and review after workouts, the network toast). */
class AppHandlersTest : AppTestBase() {
    private fun text(id: Int) = context.getString(id)
    private fun loginDemo() = saveLogin(loginToken("demo@fitizen.app", "Password1!"), completeRegister = true)
    private fun startedIntents() = scenario!!.let { s ->
        var list = emptyList<Intent>()
        s.onActivity { a -> list = generateSequence { shadowOf(a).nextStartedActivity }.toList() }
        list
    }

    /** 37: the server names a newer version than the app's: the upgrade dialog's button opens the store. */
    @Test
    fun newerAppVersionOpensTheStore() {
        server.store.settings.app_version = 27
        loginDemo()
        launch()
        settle(10)
        compose.onNodeWithText(text(R.string.a_new_update_is_available)).assertExists()
        startedIntents()
        compose.onNodeWithText(text(R.string.upgrade_now)).performClick()
        settle()
        val store = startedIntents().single()
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${context.packageName}", store.dataString)
        compose.onNodeWithText(text(R.string.a_new_update_is_available)).assertDoesNotExist()
    }

    /** 38: Progress loads an interstitial and opening a finished run shows it, for a free user only. */
    @Test
    fun interstitialForFreeUsersOnly() {
        val demo = server.store.userByEmail("demo@fitizen.app")!!
        server.store.processes += Process(server.store.newId(), demo.id, 1, null, null, null, Instant.now().minusSeconds(900))
            .apply { end = Instant.now(); duration = 900; distance = 2500; completed = true }
        loginDemo()
        fun openRunFromProgress(): Pair<Int, Int> {
            InterstitialAd.loads = 0
            InterstitialAd.shows = 0
            launch()
            settle(10)
            compose.onNode(hasText(text(R.string.progress_screen)) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))
                .performClick()
            settle(10)
            compose.onAllNodesWithText("Running")[0].performScrollTo().performClick()
            settle()
            scenario!!.close()
            return InterstitialAd.loads to InterstitialAd.shows
        }
        assertEquals("free user: loaded, shown", 1 to 1, openRunFromProgress())
        demo.current_sub = 2
        assertEquals("subscriber: nothing", 0 to 0, openRunFromProgress())
    }

    /** 38: the review asked after a workout: the review flow runs (its day is stored), then a free user gets the interstitial. */
    @Test
    fun reviewRequestRunsTheReviewThenTheInterstitial() {
        loginDemo()
        SharedPreference.setReviewTime(context, "2026-01-01")
        launch()
        settle(10)
        InterstitialAd.shows = 0
        EventBus.getDefault().post(LoadAdsStatus(true))
        settle()
        EventBus.getDefault().post(InAppReviewStatus(true, true))
        settle()
        assertEquals(LocalDate.now().toString() to 1, SharedPreference.getReviewTime(context) to InterstitialAd.shows)
    }

    /** A call that fails for want of a network posts NetWorkStatus(false): the network toast shows. */
    @Test
    fun noNetworkShowsTheNetworkToast() {
        appShouldShowNetworkToast.value = false
        System.setProperty("fitizen.api.url", "http://127.0.0.1:9/")
        saveLogin("any-token", completeRegister = true)
        launch()
        compose.onNodeWithText(text(R.string.internet_not_working)).assertExists()
    }
}
