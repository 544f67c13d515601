/*
 * Covers the new-user guide and the new-people dialog: the guide opens the pay page chosen by the
 * stored strategy flag, and the dialog, hosted in a bare activity, is judged by its listener's
 * call counts as looper time advances.
 */
package com.norravex.xiaomaer

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.newpeople.NewPeopleDialog
import com.norravex.app_real.activity.PayWebViewActivity
import com.norravex.app_real.activity.RealProcessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import util.MmkvStore

@RunWith(RobolectricTestRunner::class)
class NewUserTest {
    @Test
    fun theGuidesNextAndSkipOpenThePayPageWithTheEntranceStored() {
        MmkvStore.putString("isPayUrlA", "https://pay.test/a")
        MmkvStore.putString("isPayUrlB", "https://pay.test/b")
        // Strategy A must open the A url and strategy B the B url; both urls are stored first so
        // that either branch can read its own.
        for ((strategyA, url) in listOf(true to "https://pay.test/a", false to "https://pay.test/b")) {
            MmkvStore.putBoolean("isStrategyA", strategyA)
            val guide = Robolectric.buildActivity(RealProcessActivity::class.java).setup().get()
            val next = guide.findViewById<TextView>(R.id.next_text)
            if (strategyA) {
                // Under A the guide has three steps: two next clicks reach the last one, labelled
                // process_done, and a third click opens the pay page; under B, skip opens it at
                // once.
                repeat(2) { guide.findViewById<View>(R.id.next_button).performClick() }
                assertEquals(guide.getString(R.string.process_done), next.text)
                guide.findViewById<View>(R.id.next_button).performClick()
            } else {
                guide.findViewById<View>(R.id.skip_button).performClick()
            }
            assertEquals(url, started(PayWebViewActivity::class.java).getStringExtra("url"))
            assertTrue(guide.isFinishing)
        }
        // The stored entrance is the value of TrackPage.NEW_PEOPLE_PROCESS.
        assertEquals("新人引导页", MmkvStore.getString("tracker_order_entrance"))
    }

    private class Listener : NewPeopleDialog.NewPeopleListener {
        var confirmed = 0
        var cancelled = 0

        override fun onConfirm() {
            confirmed++
        }

        override fun cancel() {
            cancelled++
        }
    }

    private fun shown(listener: Listener): NewPeopleDialog {
        // A plain AppCompatActivity hosts the dialog, so nothing from the main screen is involved;
        // idle commits the show.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        return NewPeopleDialog(listener).also {
            it.show(host.supportFragmentManager, "new_people")
            idle()
        }
    }

    @Test
    fun theTryLabelCountsDownAndThenConfirmsOnce() {
        val listener = Listener()
        val dialog = shown(listener)
        val labels = (1..3).map {
            // Each label is read before one second of looper time passes, so the three reads see 3
            // s, 2 s and 1 s; once the third second has passed, confirm has run once.
            dialog.tryView.text.toString().also { idleFor(1000) }
        }
        assertEquals(listOf("立即体验(3s)", "立即体验(2s)", "立即体验(1s)"), labels)
        assertEquals(1, listener.confirmed)
        // Five more seconds show that the countdown does not confirm again.
        idleFor(5000)
        assertEquals(1, listener.confirmed)
    }

    @Test
    fun cancelCallsCancelAndNoConfirmFollows() {
        val listener = Listener()
        val dialog = shown(listener)
        dialog.dialog!!.findViewById<TextView>(R.id.tv_cancel).performClick()
        idleFor(5000)
        assertEquals(listOf(0, 1), listOf(listener.confirmed, listener.cancelled))
    }

    @Test
    fun theFeedListFillsWithTheSlotsAdsOnceTheConfigArrives() {
        val dialog = shown(Listener())
        idleFor(600)
        assertEquals(1, dialog.feedList.adapter!!.itemCount)
        // childCount checks that the item was also laid out as a view, not just counted by the
        // adapter.
        assertEquals(1, (dialog.feedList as RecyclerView).childCount)
    }
}
