/*
 * Drives the real home fragment, tag tab0 of the main activity, under each store flag it reads:
 * VIP, pay strategy, hidden pay entry and the interstitial's counters.
 */
package com.norravex.xiaomaer

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import com.norravex.app_real.activity.PayWebViewActivity
import com.norravex.app_real.activity.RealCameraActivity
import com.norravex.app_real.activity.RealTempleListActivity
import com.norravex.app_real.home.RealHomeFragment
import com.norravex.xiaomaer.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import util.MmkvStore

@RunWith(RobolectricTestRunner::class)
class RealHomeTest {
    @Before
    fun notNew() = MmkvStore.putBoolean("is_not_new_people", true)

    private fun realHome() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .supportFragmentManager.findFragmentByTag("tab0") as RealHomeFragment

    @Test
    fun forANonVipATileOpensItsFeatureOnceTheRewardVideoCloses() {
        val binding = realHome().getBinding()
        binding.layoutCartoonFace.performClick()
        // The dialog shown for the tile is already closed by the time the camera starts with mode
        // 4 for the cartoon face.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(4, started(RealCameraActivity::class.java).getIntExtra("mode", 0))
        binding.layoutReplaceBackground.performClick()
        val templates = Robolectric.buildActivity(RealTempleListActivity::class.java, started(RealTempleListActivity::class.java)).setup().get()
        ((templates.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ScrollView).getChildAt(0) as LinearLayout).getChildAt(0).performClick()
        val camera = started(RealCameraActivity::class.java)
        assertEquals(3, camera.getIntExtra("mode", 0))
        assertEquals("templates/forest.png", camera.getStringExtra("templateUrl"))
    }

    @Test
    fun forAVipATileOpensAtOnce() {
        MmkvStore.putBoolean("is_vip", true)
        realHome().getBinding().layoutTimeCamera.performClick()
        // With VIP no dialog is ever created, and the time camera opens with mode 1.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(1, started(RealCameraActivity::class.java).getIntExtra("mode", 0))
    }

    @Test
    fun thePayEntryOpensTheStrategysUrlAndHidesWhileScrolling() {
        MmkvStore.putString("isPayUrlA", "https://pay.test/a")
        MmkvStore.putString("isPayUrlB", "https://pay.test/b")
        val binding = realHome().getBinding()
        for ((strategyA, url) in listOf(true to "https://pay.test/a", false to "https://pay.test/b")) {
            MmkvStore.putBoolean("isStrategyA", strategyA)
            binding.payEntry.performClick()
            assertEquals(url, started(PayWebViewActivity::class.java).getStringExtra("url"))
        }
        // The stored entrance is the value of TrackPage.MAIN.
        assertEquals("首页", MmkvStore.getString("tracker_order_entrance"))
        // Scrolling hides the entry with INVISIBLE, which keeps its space, and one second of
        // looper time shows it again.
        binding.scrollView.scrollTo(0, 100)
        assertEquals(View.INVISIBLE, binding.payEntry.visibility)
        idleFor(1000)
        assertEquals(View.VISIBLE, binding.payEntry.visibility)
    }

    @Test
    fun aHiddenPayEntryIsGone() {
        MmkvStore.putBoolean("pay_entry_hidden", true)
        // GONE rather than the INVISIBLE used while scrolling, once PayEntryConfig's flag is set.
        assertEquals(View.GONE, realHome().getBinding().payEntry.visibility)
    }

    @Test
    fun theInterstitialNeedsTheFlagTheGapFewerThanThreeTodayAndNoVip() {
        val home = realHome()
        // Sets the shown count, optionally clears lastAdTime so the gap since the last ad counts
        // as passed, asks for an ad and returns the count, which grows by one per ad shown.
        fun shownAfter(count: Int, gapPassed: Boolean = true): Int {
            MmkvStore.putInt("home_ad_count", count)
            if (gapPassed) home.lastAdTime = 0
            home.showInterstitialIfEligible()
            return MmkvStore.getInt("home_ad_count", 0)
        }
        // No ad shows until not_show_interstitial_flag is true.
        assertEquals(0, shownAfter(0))
        MmkvStore.putBoolean("not_show_interstitial_flag", true)
        assertEquals(1, shownAfter(0))
        // Right after an ad, with lastAdTime kept, the gap blocks the next one.
        assertEquals(1, shownAfter(1, gapPassed = false))
        assertEquals(3, shownAfter(2))
        // Three ads a day is the cap.
        assertEquals(3, shownAfter(3))
        MmkvStore.putString("home_ad_day", "2000-01-01")
        // A stored day other than today resets the count before the check, so from 2 or 3 it
        // starts again at 0 and one ad brings it to 1.
        assertEquals(1, shownAfter(2))
        MmkvStore.putString("home_ad_day", "2000-01-01")
        assertEquals(1, shownAfter(3))
        MmkvStore.putBoolean("is_vip", true)
        // VIP blocks the ad whatever the other conditions.
        assertEquals(0, shownAfter(0))
    }
}
